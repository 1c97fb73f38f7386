/*
 * Collects a user's name, ID card number, bank card number, bank phone and SMS code, then submits
 * them for real-name verification. Typing into the fields drives lookups and button state: a 16-
 * or 19-digit card number asks the presenter for the bank name, and a valid phone number enables
 * the send-code button. Send-code submits the details to request a code, while commit checks every
 * field and either submits at once or first shows an agreement dialog. Presenter results come back
 * through the AuthNameView callbacks, which fill in views, update agreement state and pick the
 * next screen.
 */
package com.pridatra.mall.auth.name;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.bank.BankCardDialog;
import com.pridatra.mall.auth.data.AgreementService;
import com.pridatra.mall.auth.data.AuthAgreementResponse;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.event.AuthEvent;
import com.pridatra.mall.event.BankNameEvent;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.me.view.activity.BankActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.bean.response.BankNameBean;
import com.pridatra.mall.model.bean.response.IdentityNameBean;
import com.pridatra.mall.scanner.OcrHelper;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;
import com.pridatra.mall.widget.dialog.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works as the AuthNameView for AuthNamePresenter and keeps the form values and agreement choice
 * in fields, which several listeners and callbacks read and write.
 */
@NBSInstrumented
public class AuthNameActivity extends BaseActivity implements AuthNameView {

    EditView codeInput;
    SendCodeTextView sendCodeView;
    TextView commitButton;
    EditView bankNumberInput;
    TextView bankNameView;
    ImageView scanBankCardIcon;
    ImageView bankInfoIcon;
    EditView nameInput;
    EditView idCardInput;
    View serviceContainer;
    TextView serviceTitle;
    ImageView serviceSelectIcon;
    ImageView serviceQuestionIcon;

    BankCardDialog bankCardTypeDialog;
    AuthNamePresenter presenter;
    /**
     * Tells the presenter and AuthActivity which verification flow this is; it falls back to
     * "AIHUA" when the launching Intent has no extra.
     */
    String authType;

    /**
     * Agreement groups from the last showAgreements call, or null when none came back; the title,
     * URL and dialog text all come from the first group.
     */
    List<AuthAgreementResponse> agreements;
    /**
     * Created on first use in showAgreementDialog and then reused, so its listeners are attached
     * only once.
     */
    private AuthNameDialog authDialog;
    /**
     * Holds the bank name text that validateInput last read, which must be all Chinese characters.
     */
    private String bankCategory = "";
    String bankPhone = "";
    EditView bankPhoneInput;
    String bankNumber = "";
    String verifyCode = "";
    /**
     * Whether the user accepts the agreements; updateAgreementSelection copies it into every
     * AgreementService just before submitting.
     */
    private boolean agreementChecked = false;
    /**
     * One entry per agreement child across all groups, each built with "1" and the child's
     * protocolId; an empty list means commit never shows the agreement dialog.
     */
    ArrayList<AgreementService> agreementServices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is traced from the start of onCreate and marked at its end, so the tracing
        // calls wrap everything else that runs here.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Views are looked up after super.onCreate because findViewById returns null until the
        // layout from initView is in place.
        initViews();
        bindListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        // The starter methods always put this extra, so null only happens when another caller
        // launches the activity without it.
        authType = getIntent().getStringExtra("authType");
        if (authType == null) {
            authType = "AIHUA";
        }
        bankPhoneInput = findViewById(R.id.et_bank_phone);
        codeInput = findViewById(R.id.et_send_code);
        sendCodeView = findViewById(R.id.tv_send_code);
        commitButton = findViewById(R.id.tv_commit);
        bankNumberInput = findViewById(R.id.et_banknumber);
        bankNameView = findViewById(R.id.tv_bank_name);
        scanBankCardIcon = findViewById(R.id.iv_scan_bankcard);
        bankInfoIcon = findViewById(R.id.iv_icon_bankinfo);
        nameInput = findViewById(R.id.et_name);
        idCardInput = findViewById(R.id.et_idcard);
        serviceContainer = findViewById(R.id.container_service);
        serviceTitle = findViewById(R.id.tv_service_title);
        serviceSelectIcon = findViewById(R.id.iv_service_select);
        serviceQuestionIcon = findViewById(R.id.iv_service_question);

        // Stays hidden until showAgreements reports at least one agreement.
        serviceContainer.setVisibility(View.GONE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_identity_name);
        baseLayout.setTitle("实名认证");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AuthNameActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Needed for updateClickBank to receive BankNameEvent posts.
        registerEventBus();
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListener() {
        super.setListener();
    }

    private void bindListeners() {
        // The code field is limited to 6 characters and the phone field to 11; validateInput still
        // checks each one separately.
        codeInput.checkFormat(6);
        bankPhoneInput.checkFormat(11);
        bankNumberInput.checkFormat("bankno");
        idCardInput.checkFormat("ident");
        bankNumberInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                int length = s.length();
                // The lookup runs only at these two card lengths. For example, typing a 19-digit
                // number queries at the 16th and again at the 19th character, not at 17 or 18.
                if (length == 16 || length == 19) {
                    // The watcher uses presenter, which is assigned only in initPresenters.
                    presenter.loadBankName(s.toString());
                }
            }
        });
        nameInput.checkFormat("name");
        bankPhoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                if (StringUtils.isPhoneValid(s.toString(), false)) {
                    // Leaves the button disabled while the countdown from showRealNameResult is
                    // running, so the user cannot request a second code early.
                    if (!sendCodeView.isCounting()) {
                        sendCodeView.setEnabled(true);
                    }
                    validateInput(false);
                } else {
                    sendCodeView.setEnabled(false);
                }
                // The return value is ignored here; the call only refreshes bankPhone,
                // bankCategory and verifyCode from the views.
                validateInput(false);
            }
        });
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                validateInput(false);
            }
        });

        scanBankCardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                bankCardTypeDialog = new BankCardDialog(mBaseContext);
                bankCardTypeDialog.show();
                bankCardTypeDialog.setSelectListener(new BankCardDialog.CardSelectListener() {
                    @Override
                    public void onCardSelected(View view) {
                        bankCardTypeDialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_bankcard_shu:
                            case R.id.tv_bankcard_heng:
                                // Both card orientations start the same OCR flow. Errors show as a
                                // long toast, and a successful result fills in nothing on this
                                // screen.
                                OcrHelper.startBankCardOcr(mBaseContext, new OcrHelper.OcrCallbackAdapter() {
                                    @Override
                                    public void onError3(String code, String msg) {
                                        ToastUtils.showLongToast(msg);
                                    }

                                    @Override
                                    public void onBankCardResult(String cardNo, String bankName, String cardType) {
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
                // The bank list screen can send back a BankNameEvent, which updateClickBank shows
                // in bankNameView.
                BankActivity.start(mBaseContext);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Requests the verification code by submitting the real-name details. On success,
        // showRealNameResult starts the countdown. bankPhone is read fresh from the phone field.
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppUtils.toggleKeyboard(mBaseContext);
                bankNumber = StringUtils.getText(bankNumberInput);
                bankPhone = StringUtils.getText(bankPhoneInput);
                presenter.submitRealName(nameInput.getText().toString(), StringUtils.getText(idCardInput), bankNumber, bankPhone, authType);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Quick repeated taps are dropped. The tracing exit call has to run before this
                // early return so that each enter is paired with an exit.
                if (AppUtils.isFastClick(R.id.tv_commit)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                if (validateInput(true)) {
                    // When agreements exist and are not yet accepted, the dialog asks first. Each
                    // of its outcomes still calls submitAuth, with agreementChecked set to match
                    // the choice.
                    if (agreementServices.size() > 0 && !agreementChecked) {
                        showAgreementDialog();
                    } else {
                        submitAuth();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void submitAuth() {
        bankPhone = bankPhoneInput.getText().toString();
        bankNumber = bankNumberInput.getText().toString();

        // This must run before the presenter call so that each AgreementService carries the
        // current accept or decline flag.
        updateAgreementSelection();

        // When no user is logged in, nothing is sent and the screen stays as it is.
        if (UserManager.getInstance().isLoggedIn()) {
            presenter.submitIdentityName(bankNumber, idCardInput.getText().toString(), nameInput.getText().toString(),
                    bankPhone, codeInput.getText().toString(), authType, agreementServices);
        }
    }

    /**
     * Checks run in screen order and stop at the first failure: name, ID, card number, bank name,
     * phone, then code. With tips false no toasts appear, but the field copies are still updated.
     */
    public boolean validateInput(boolean tips) {
        if (!StringUtils.isNameValid(nameInput.getText().toString(), true)) return false;
        if (!StringUtils.isIdCardValid(idCardInput.getText().toString(), true)) return false;
        if (StringUtils.isEmpty(bankNumberInput.getText().toString())) {
            if (tips) ToastUtils.showLongToast("请输入银行卡号！");
            return false;
        }
        bankPhone = StringUtils.getText(bankPhoneInput);
        // bankCategory is copied from the bank name view on every call, so it follows the
        // currently shown bank name.
        bankCategory = bankNameView.getText().toString();
        if (StringUtils.isEmpty(bankCategory)) {
            if (tips) ToastUtils.showLongToast("请输入银行类别！");
            return false;
        }
        // matches() needs the whole string to be CJK ideographs in the range u4e00 to u9fa5, so a
        // name with Latin letters, digits or spaces fails.
        if (!bankCategory.matches("[\\u4e00-\\u9fa5]+$")) {
            if (tips) ToastUtils.showLongToast("请输入正确的银行类别！");
            return false;
        }
        if (!StringUtils.isPhoneValid(bankPhone, tips)) return false;
        verifyCode = StringUtils.getText(codeInput);
        if (StringUtils.isEmpty(verifyCode)) {
            if (tips) ToastUtils.showLongToast("请输入6位验证码！");
            return false;
        }
        // An exact length is required: "12345" and "1234567" fail, while "123456" passes.
        if (verifyCode.length() != 6) {
            if (tips) ToastUtils.showLongToast("请输入6位验证码！");
            return false;
        }
        return true;
    }


    @Override
    protected BasePresenter[] initPresenters() {
        // The presenter is created only once even if this is called again, but loadAgreements runs
        // on every call, and its result comes back through showAgreements.
        if (presenter == null) {
            presenter = new AuthNamePresenter(this);
        }
        presenter.loadAgreements();
        return new BasePresenter[] { presenter };
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving. The first button opens MainActivity and the second
        // only closes this prompt.
        final CustomDialogUtil customDialogUtil = new CustomDialogUtil(mBaseContext);
        customDialogUtil.getDialogModeOneHintColor("您确定要离开吗？今天申请可以获得最高5W额度",
                "确定", getResources().getColor(R.color.color_b1b1b1),
                "取消", getResources().getColor(R.color.color_434343), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        MainActivity.start(mBaseContext);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        customDialogUtil.dismissDialog();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }).show();
    }

    public static void startAuthName(Context context) {
        // Opening with no type behaves the same as opening with "AIHUA".
        startAuthNameWithType(context, "AIHUA");
    }

    public static void startAuthNameWithType(Context context, String authType) {
        Intent intent = new Intent(context, AuthNameActivity.class);
        intent.putExtra("authType", authType);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread whatever thread posted the event, so it can set the view text
     * directly. validateInput later reads that text as bankCategory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void updateClickBank(BankNameEvent event) {
        AppLogger.debug("bankName--->" + event.bankName);
        bankNameView.setText(event.bankName);
    }

    @Override public void showIdentityNameResult(IdentityNameBean bean) {
        // When isCredit is 1, the app goes to MainActivity tab 2, the auth flag is saved and an
        // AuthEvent is posted. Otherwise AuthActivity opens at step 0 unless authType is "NONE".
        // The user-info steps below run in every case before the screen closes.
        if (bean.isCredit == 1) {
            ToastUtils.showShortToast(bean.message);
            MainActivity.startWithTab(2, mBaseContext);
            AppSettings.setAuthAlready(true);
            EventBusHelper.post(new AuthEvent());
        } else if (!authType.equals("NONE")) {
            AuthActivity.startAuthWithType(mBaseContext, 0, authType);
        }
        if (!TextUtils.isEmpty(bean.idPerson)) {
            UserManager.getInstance().setIdPerson(bean.idPerson);
        }
        BaseApplication.getInstance().fetchUserInfo();
        UserManager.getInstance().setRealNameVerified(true);
        finish();
    }

    /**
     * The send-code request succeeded, so the button starts counting down, which the phone watcher
     * relies on to keep it disabled.
     */
    @Override public void showRealNameResult(BaseBean bean) {
        sendCodeView.startCount(null);
    }

    @Override public void showBankNameResult(BankNameBean bean) {
        // An empty lookup result clears the view, so validateInput then fails on the bank name
        // until a name is chosen.
        if (TextUtils.isEmpty(bean.bankName)) {
            bankNameView.setText("");
        } else {
            bankNameView.setText(bean.bankName);
        }
    }

    @Override public void showAgreements(List<AuthAgreementResponse> agreements) {
        AgreementService agreementService;
        // Resets the previous list and choice first, so calling this again replaces the state
        // instead of appending to it.
        agreementServices.clear();
        agreementChecked = false;
        if (agreements == null || agreements.size() <= 0) {
            this.agreements = null;
        } else {
            this.agreements = agreements;
            for (AuthAgreementResponse group : agreements) {
                for (int i = 0; i < group.chiId.size(); i++) {
                    AuthAgreementResponse.ChiId id = group.chiId.get(i);
                    // Overwritten for each child, so the final state is the isDefault of the last
                    // child across all groups. With children whose isDefault values are 1 then 0,
                    // for example, it ends up unchecked.
                    agreementChecked = id.isDefault == 1;
                    agreementServices.add(new AgreementService("1", String.valueOf(id.protocolId)));
                }
            }
        }
        if (agreementServices.size() > 0) {
            agreementService = agreementServices.get(0);
            // Only the first group's title is shown, even when there are several groups.
            serviceTitle.setText(getAgreementTitle());
            setAgreementChecked(agreementChecked);
            serviceQuestionIcon.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String url = getAgreementUrl();
                    // A null URL comes from getAgreementUrl when the first group or its first
                    // child is missing; the user then sees a toast instead of a web page.
                    if (url == null) {
                        ToastUtils.showLongToast("后台缺失协议地址");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    CustomWebViewActivity.start(AuthNameActivity.this, url, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            serviceContainer.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Tapping anywhere in the container toggles the choice.
                    setAgreementChecked(!agreementChecked);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            serviceContainer.setVisibility(View.VISIBLE);
        } else {
            serviceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to a fixed placeholder when there is no data or the first group's title is empty,
     * so the view never gets null.
     */
    public String getAgreementTitle() {
        if (agreements != null && agreements.size() > 0) {
            AuthAgreementResponse agreementResponse = agreements.get(0);
            if (agreementResponse != null) {
                if (!TextUtils.isEmpty(agreementResponse.groupTitle)) {
                    return agreementResponse.groupTitle;
                }
            }
        }
        return "后台数据缺失";
    }

    /**
     * Returns null rather than a placeholder so that the caller can tell a missing link from a
     * real one.
     */
    public String getAgreementUrl() {
        if (agreements != null && agreements.size() > 0) {
            AuthAgreementResponse agreementResponse = agreements.get(0);
            if (agreementResponse != null && agreementResponse.chiId != null && agreementResponse.chiId.size() > 0) {
                AuthAgreementResponse.ChiId chiId = agreementResponse.chiId.get(0);
                if (chiId != null) {
                    return chiId.protocolUrl;
                }
            }
        }
        return null;
    }

    private void setAgreementChecked(boolean isSelected) {
        this.agreementChecked = isSelected;
        // The icon's enabled state stands for the checked state, so the drawable must show its two
        // looks for enabled and disabled.
        serviceSelectIcon.setEnabled(isSelected);
    }

    private void updateAgreementSelection() {
        for (AgreementService service : agreementServices) {
            if (agreementChecked) {
                service.isSelect = "1";
            } else {
                service.isSelect = "0";
            }
        }
    }

    /**
     * Title and content come from the first group and fall back to a placeholder. They are set
     * again on every show, so a dialog that is reused still shows the current text.
     */
    private void showAgreementDialog() {
        String title = "后台数据缺失";
        String content = title;
        AuthAgreementResponse agreement;
        if (agreements != null && agreements.size() > 0) {
            agreement = agreements.get(0);
            if (agreement != null) {
                if (!TextUtils.isEmpty(agreement.title)) {
                    title = agreement.title;
                }
                if (!TextUtils.isEmpty(agreement.content)) {
                    content = agreement.content;
                }
            }
        }
        if (authDialog == null) {
            authDialog = new AuthNameDialog(this);
            authDialog.setActionListener(new AuthNameDialog.ActionListener() {
                @Override
                public void onLeftClicked(Dialog dialog) {
                    // Left declines, right accepts, and cancel declines. All three submit and then
                    // close the dialog.
                    agreementChecked = false;
                    submitAuth();
                    authDialog.dismiss();
                }

                @Override
                public void onRightClicked(Dialog dialog) {
                    agreementChecked = true;
                    submitAuth();
                    authDialog.dismiss();
                }
            });
            authDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    agreementChecked = false;
                    submitAuth();
                    authDialog.dismiss();
                }
            });
        }

        // The title bar is shown without its close icon, so declining or accepting are the only
        // buttons.
        authDialog.showTitleBar(true, false, title);
        authDialog.setContent(content);
        authDialog.setButtonTexts("放弃", "我要领取");
        authDialog.show();
    }

    @Override
    public void showFailure(BaseBean bean) {
    }
    //@formatter:off
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());return super.onKeyDown(keyCode, event);}
    /**
     * Each lifecycle override reports to the tracing library around the super call and keeps the
     * platform behaviour otherwise.
     */
    @Override protected void onRestart() { NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());super.onRestart(); NBSAppInstrumentation.activityRestartEndIns();}
    @Override protected void onResume() { NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());super.onResume(); NBSAppInstrumentation.activityResumeEndIns();}
    @Override protected void onStart() { NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());super.onStart(); NBSAppInstrumentation.activityStartEndIns();}
    @Override protected void onStop() { NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());super.onStop(); }
    //@formatter:on
}
