/*
 * Collects a bank card number, bank name, reserved phone, six-digit SMS code and agreement
 * consent, then binds the card through AuthApi. Every field change reruns validateForm silently.
 * That call also refreshes the shared fields phone, cardNumber, bankName and verifyCode, which the
 * send-code handler reads. The commit button reruns it with tips before submitting. Typing a 16-
 * or 19-character card number asks the server for the bank name, and the scan icon leads through a
 * dialog to bank card OCR, which fills the number and uploads the card image. authType, read from
 * the launch extras, picks the SMS business type and the bind call; success posts
 * BankCardRefreshEvent and finishes.
 */
package com.pridatra.mall.auth.bank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.event.BankCardRefreshEvent;
import com.pridatra.mall.event.BankNameEvent;
import com.pridatra.mall.me.view.activity.BankActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankNameBean;
import com.pridatra.mall.scanner.OcrHelper;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.CacheFileUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class AddNewBankActivity extends BasePermissionActivity{

    EditView phoneEdit;
    EditView codeEdit;
    SendCodeTextView sendCodeView;
    CheckBox agreeCheckBox;
    Button commitButton;
    TextView agreeDesc;
    EditView cardNumberEdit;
    EditView bankNameEdit;
    ImageView scanButton;
    ImageView bankInfoIcon;

    /**
     * Cached form values: validateForm rewrites phone and cardNumber on each run and verifyCode
     * once the earlier checks pass, while bankName is refilled from its field only while it is
     * empty.
     */
    String bankName="";
    String phone="";
    String cardNumber="";
    String verifyCode="";
    BankCardDialog pickerDialog;

    /**
     * Both come from the launch extras set by start; funding is passed through unchanged to
     * sendVerifyCode.
     */
    private String authType;
    private String funding;

    /**
     * Registers this activity with EventBus so that onClickBank can receive BankNameEvent.
     */
    @Override public void initView(Bundle savedInstanceState) {
        registerEventBus();
    }

    /**
     * Launches the screen with the two extras that onCreate reads back under the same keys.
     */
    public static void start(Activity act, String authType,
            String funding) {
        Intent it = new Intent(act, AddNewBankActivity.class);
        it.putExtra("authType", authType);
        it.putExtra("funding", funding);
        act.startActivity(it);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_bank);
        authType = getIntent().getStringExtra("authType");
        funding = getIntent().getStringExtra("funding");
        // Defaulting here keeps authType non-null, since the send-code and commit handlers call
        // equals on it.
        if (StringUtils.isEmpty(authType)) {
            authType = "AIHUA";
        }
        baseLayout.setTitle("添加银行卡");
        // Views must be bound before bindListeners and bindSendCodeAndSubmit attach listeners to
        // them.
        bindViews();
        bindListeners();
        bindSendCodeAndSubmit();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        sendCodeView.onDestory();
    }

    @Override public void setData() {}

    @Override public void setListener() {

    }

    private void bindViews() {
        phoneEdit = (EditView) findViewById(R.id.et_bank_phone);
        codeEdit = (EditView) findViewById(R.id.et_send_code);
        sendCodeView = (SendCodeTextView) findViewById(R.id.tv_send_code);
        cardNumberEdit = (EditView) findViewById(R.id.et_banknumber);
        bankNameEdit = (EditView) findViewById(R.id.et_bank_name);
        scanButton = (ImageView) findViewById(R.id.iv_scan_bankcard);
        bankInfoIcon = (ImageView)findViewById(R.id.iv_icon_bankinfo);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox);
        agreeDesc = (TextView) findViewById(R.id.checkbox_desc);
        commitButton = (Button) findViewById(R.id.tv_commit);
    }

    private void bindListeners() {
        // click listener
        AppUtils.setClickableText(agreeDesc, false, "本人已阅读并同意", "《银行代扣协议》",
                R.color.color_b1b1b1, R.color.color_eed496, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        CustomWebViewActivity.start(mBaseContext,
                                "https://www.shop.example/terms/account-authoritzation.html",
                                "《银行代扣协议》");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        // format
        codeEdit.checkFormat(6);
        phoneEdit.checkFormat(11);
        cardNumberEdit.checkFormat("bankno");

        // field listener
        cardNumberEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                queryBankName(s);
            }
        });
        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                // A valid phone enables the send-code button unless a countdown is running, so
                // editing the number mid-countdown does not re-enable it early; an invalid phone
                // disables it.
                if (StringUtils.checkPhone(s.toString(), false)) {
                    if (!sendCodeView.isCounting()) sendCodeView.setEnabled(true);
                    validateForm(false);
                    return;
                }
                sendCodeView.setEnabled(false);
                validateForm(false);
            }
        });
        codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                validateForm(false);
            }
        });
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                validateForm(false);
            }
        });

        scanButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A new dialog is built on each tap and kept in pickerDialog so that the select
                // callback can dismiss it.
                pickerDialog = new BankCardDialog(mBaseContext);
                pickerDialog.show();
                pickerDialog.setSelectListener(new BankCardDialog.CardSelectListener() {
                    @Override
                    public void onCardSelected(View view) {
                        pickerDialog.dismiss();
                        // Both card options start the same OCR flow; any other view id only
                        // dismisses the dialog.
                        switch (view.getId()) {
                            case R.id.tv_bankcard_heng:
                            case R.id.tv_bankcard_shu:
                                OcrHelper.startBankCardOcr(mBaseContext,
                                    new OcrHelper.OcrCallbackAdapter() {
                                        @Override
                                        public void onBankCardResult(String cardFile, String cardNo,
                                            String vendor) {
                                            // The vendor is ignored and an empty bank name is
                                            // passed, so handleScannedCard clears the cached
                                            // bankName.
                                            handleScannedCard(cardFile, cardNo, "");
                                        }

                                        @Override public void onError3(String tag, String error) {
                                            ToastUtils.showLongToast(error);
                                        }
                                    });
                                break;
                        }
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        bankInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Opens BankActivity; the bank name field on this screen is filled by onClickBank
                // whenever a BankNameEvent arrives.
                BankActivity.start(mBaseContext);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void queryBankName(Editable s) {
        // Only exact lengths of 16 and 19 query the server. For example, a 17-character entry
        // sends nothing, while every edit that lands on one of those lengths sends a fresh
        // request; errors are ignored and the field is left as it was.
        if (s.length() == 16 || s.length() == 19) {
            BaseRequestAgent.ResponseListener mListener = new BaseRequestAgent.ResponseListener() {

                @Override public void onSuccess(BaseBean response) {
                    handleBankNameResponse((BankNameBean) response);
                }

                public void onError(BaseBean Error) {
                }

                public void handleBankNameResponse(BankNameBean response) {
                   // A null response is ignored; an empty bankName from the server clears the
                   // field so that a name from an earlier number does not remain.
                   if(response!=null){
                       if(TextUtils.isEmpty(response.data.bankName)){
                           bankNameEdit.setText("");
                       }else
                         bankNameEdit.setText(response.data.bankName);
                   }
                }
            };

            AuthApi.queryBankName(s.toString(),mListener);
        }
    }

    private void bindSendCodeAndSubmit() {

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // phone is not read here; it holds the value validateForm stored on the last phone
                // edit, and the phone watcher triggers validateForm on every change.
                cardNumber =StringUtils.getEditText(cardNumberEdit);
                // With its tip flag set, checkPhone is left to report a bad phone, so this branch
                // only returns.
                if (!StringUtils.checkPhone(phone, true)) {
                    // Each early return must close the click trace itself, because the exit call
                    // at the end of the handler is skipped.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else if (StringUtils.isBlank(cardNumber)) {
                    ToastUtils.showLongToast("请输入银行卡号");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AppUtils.toggleKeyboard(mBaseContext);
                BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
                    @Override public void onSuccess(BaseBean response) {
                        // The countdown starts only once the server accepts the request; on error
                        // nothing changes and the button can be tapped again.
                        sendCodeView.startCount(null);
                    }

                    @Override public void onError(BaseBean Error) {
                    }
                };

                // map the auth type to the business type of the verification code
                String bizType;
                // For example, AIHUA maps to AH, AMFT stays AMFT, XYD maps to AYQT, and any other
                // value falls back to AH.
                if(authType.equals("AIHUA"))
                    bizType="AH";
                else if(authType.equals("AMFT"))
                    bizType= "AMFT";
                else if(authType.equals("XYD"))
                    bizType="AYQT";
                else
                    bizType= "AH";

                // The code is requested for the addBankCard purpose along with the card number,
                // user id, token, phone and funding value.
                AuthApi.sendVerifyCode(mBaseContext,cardNumber,UserManager.getInstance().getUid(), UserManager.getInstance().getToken(),
                        phone,"addBankCard",bizType,funding,listener);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Validation runs with tips first, so an invalid form shows its toast on every
                // tap; the fast-click guard, keyed on the button id, only throttles submissions of
                // a valid form.
                if (validateForm(true)) {

                    if (AppUtils.isFastClick(R.id.tv_commit)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // Fields are read again just before sending so that the request carries the
                    // current text; the code is read straight from its field.
                    cardNumber = cardNumberEdit.getText().toString();
                    bankName = bankNameEdit.getText().toString();
                    phone = phoneEdit.getText().toString();
                    BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
                        @Override
                        public void onSuccess(BaseBean response) {
                            // The refresh event is posted before finishing so that subscribers can
                            // react to the newly bound card.
                            EventBusHelper.post(new BankCardRefreshEvent());
                            AddNewBankActivity.this.finish();
                        }

                        @Override
                        public void onError(BaseBean Error) {
                            ToastUtils.showLongToast(Error.message);
                        }
                    };

                    // XYD goes to bindBankCardXyd and every other authType goes to bindBankCard,
                    // with the same arguments.
                    if(authType.equals("XYD")) {
                        AuthApi.bindBankCardXyd(mBaseContext, cardNumber, UserManager.getInstance().getUid(), UserManager.getInstance().getToken(),phone,codeEdit.getText().toString(),listener);
                    }else {
                        AuthApi.bindBankCard(mBaseContext, cardNumber, UserManager.getInstance().getUid(), UserManager.getInstance().getToken(),phone,codeEdit.getText().toString(),listener);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one tip appears per
     * call: card number, bank name present, bank name characters, phone, code present, code
     * length, then agreement. With showTip false it only returns the result, which is how the
     * watchers call it.
     */
    public boolean validateForm(boolean showTip) {
        phone = StringUtils.getEditText(phoneEdit);

            // bankName is copied from its field only while it is empty, so a cached value is kept
            // across calls until handleScannedCard resets it to an empty string.
            if (TextUtils.isEmpty(bankName)) {
                bankName=bankNameEdit.getText().toString();
            }


        cardNumber = StringUtils.getEditText(cardNumberEdit);

         if (StringUtils.isBlank(cardNumberEdit.getText().toString())) {
            if (showTip) {
                ToastUtils.showLongToast("请输入银行卡号");
            }
            return false;
        } else if (StringUtils.isBlank(bankName)) {
            if (showTip) {
                ToastUtils.showLongToast("请输入银行类别！");
            }
            return false;
        } else if (!bankName.matches("[\\u4e00-\\u9fa5]+$")) {
            if (showTip) {
                ToastUtils.showLongToast("请输入正确的银行类别！");
            }
            return false;
        } else if (!StringUtils.checkPhone(phone, showTip)) {
            return false;
        } verifyCode = StringUtils.getEditText(codeEdit);
         if (StringUtils.isBlank(verifyCode)) {
            if (showTip) {
                ToastUtils.showLongToast("请输入6位验证码！");
            }
            return false;
        } else if (verifyCode.length() != 6) {
            if (showTip) {
                ToastUtils.showLongToast("请输入6位验证码！");
            }
            return false;
        } else if (!agreeCheckBox.isChecked()) {
            if (showTip) {
                ToastUtils.showLongToast("请勾选代扣服务授权书！");
            }
            return false;
        }
        return true;
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onClickBank(BankNameEvent event){
            bankNameEdit.setText(event.bankName);
            bankNameEdit.setSelection(bankNameEdit.getText().toString().length());
        }

    /**
     * Setting the card number fires the card watcher, so a scanned number of 16 or 19 characters
     * also triggers a bank name lookup.
     */
    private void handleScannedCard(String cardFile, String cardNo,String bankName) {
        // cardNo copy
        cardNumberEdit.setText(cardNo);
        this.bankName=bankName;

        // The image is decoded, saved as bankcard.jpg in the app files directory (overwriting any
        // earlier scan) and uploaded as a bankCard file for the current customer. Upload results
        // and any exception are ignored, so the form keeps the scanned number even if this part
        // fails.
        try {
            Bitmap bm = NBSBitmapFactoryInstrumentation.decodeFile(cardFile);
            String img = getFilesDir() + "/bankcard.jpg";
            CacheFileUtils.saveBitmap(bm, img);
            List<String> fileList = new ArrayList<>();
            fileList.add(img);
            AuthApi.uploadFile("file", fileList, "bankCard",
                UserManager.getInstance().getCustomerId(),
                new BaseRequestAgent.ResponseProgressListerer() {
                    @Override public void onProgress(long progress, long total, boolean done) {
                    }

                    @Override public void onSuccess(BaseBean response) {
                    }

                    @Override public void onError(BaseBean Error) {
                    }
                });
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports the key press to the monitoring agent before normal key handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Brackets the superclass resume with begin and end markers for the monitoring agent.
     */
    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The agent is told the activity started before the superclass runs, and the end marker
     * follows it.
     */
    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The agent is told the activity stopped before the superclass handles the stop.
     */
    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
