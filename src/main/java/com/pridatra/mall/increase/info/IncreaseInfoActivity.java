/*
 * Drives a form that collects company phone, email, bank card, bank name and reserved phone, and
 * hands them to an IncreaseInfoContract presenter. setData creates the presenter and asks it to
 * load data, which comes back through showInfo to prefill the form and reveal the content.
 * Submitting takes two steps: the first valid submit only requests an SMS code, and once
 * showSmsCode sets smsCodeSent, the next submit checks the code and the required services and
 * calls submitInfo. bankNumberEntered records whether the card number changed since prefilling,
 * and that decides whether the number is validated and sent.
 */
package com.pridatra.mall.increase.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.bank.AuthBankServiceAdapter;
import com.pridatra.mall.auth.data.AuthBankInitResponse;
import com.pridatra.mall.auth.data.AuthBankSmsCodeResponse;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.exception.CommonException;
import com.pridatra.mall.event.BankNameEvent;
import com.pridatra.mall.me.view.activity.BankActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankNameBean;
import com.pridatra.mall.scanner.OcrHelper;
import com.pridatra.mall.utils.CacheFileUtils;
import com.pridatra.mall.utils.PhoneUtils;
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
public class IncreaseInfoActivity extends BaseActivity implements IncreaseInfoContract.InfoView {

    @BindView(R.id.hint_user_name)
    TextView mHintUserName;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.container_add_user_name)
    RelativeLayout mContainerAddUserName;
    @BindView(R.id.hint_personal_phone)
    TextView mHintPersonalPhone;
    @BindView(R.id.tv_person_phone)
    TextView mTvPersonPhone;
    @BindView(R.id.container_personal_phone)
    RelativeLayout mContainerPersonalPhone;
    @BindView(R.id.et_company_phone)
    EditView mEtCompanyPhone;
    @BindView(R.id.et_company_phone_middle)
    EditView mEtCompanyPhoneMiddle;
    @BindView(R.id.et_company_phone_last)
    EditView mEtCompanyPhoneLast;
    @BindView(R.id.et_email)
    EditView mEtEmail;
    @BindView(R.id.container_email)
    LinearLayout mContainerEmail;
    @BindView(R.id.iv_bank_no)
    TextView mIvBankNo;
    @BindView(R.id.et_banknumber)
    EditView mEtBanknumber;
    @BindView(R.id.iv_scan_bankcard)
    ImageView mIvScanBankcard;
    @BindView(R.id.iv_bank_no_type)
    TextView mIvBankNoType;
    @BindView(R.id.et_bank_name)
    EditView mEtBankName;
    @BindView(R.id.iv_icon_bankinfo)
    ImageView mIvIconBankinfo;
    @BindView(R.id.iv_phone)
    TextView mIvPhone;
    @BindView(R.id.et_bank_phone)
    EditView mEtBankPhone;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_send_code)
    EditView mEtSendCode;
    @BindView(R.id.tv_send_code)
    SendCodeTextView mTvSendCode;
    @BindView(R.id.rv_extra_service)
    RecyclerView mRvExtraService;
    @BindView(R.id.tv_other_warming)
    TextView mTvOtherWarming;
    @BindView(R.id.container_submit)
    TextView mContainerSubmit;
    /**
     * Created in setData. requestSmsCode and submit both call through it, so they depend on
     * setData having run first.
     */
    IncreaseInfoContract.InfoPresenter presenter;
    /**
     * Becomes true on any change to the card-number field after the last showInfo. While it is
     * false, checkBankNumber skips validation and returns null, so the prefilled number is not
     * sent.
     */
    private boolean bankNumberEntered;
    /**
     * Holds the service items given in showInfo. submit reads them back to enforce the must-select
     * rule and passes them to submitInfo.
     */
    private AuthBankServiceAdapter serviceAdapter;

    /**
     * Set only by showSmsCode. It switches submit from requesting a code to actually submitting,
     * and nothing in this class sets it back to false.
     */
    private boolean smsCodeSent;
    /**
     * Bank code from the OCR callback. showInfo clears it and submitInfo receives it as is, so it
     * is null unless a card was scanned after the last load.
     */
    private String bankCode;

    public static final void start(Context context) {
        Intent intent = new Intent(context, IncreaseInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.increase_info_layout);
        // The content stays hidden until showInfo has filled the fields and makes it visible.
        baseLayout.setTitle("提额");
        baseLayout.setContentVisibiy(View.GONE);
        mContainerPersonalPhone.setVisibility(View.GONE);

        mRvExtraService.setLayoutManager(new LinearLayoutManager(mBaseContext));
        serviceAdapter = new AuthBankServiceAdapter();
        mRvExtraService.setAdapter(serviceAdapter);
        // Marks the card number as edited on any change, including programmatic setText calls from
        // showInfo and uploadBankCard.
        mEtBanknumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!bankNumberEntered) {
                    bankNumberEntered = true;
                }
            }
        });

        // Also looks up the bank name once the text is exactly 16 or 19 characters, the two
        // lengths checkBankNumber accepts. For example, typing the 16th digit sends a query, a
        // 17th sends none, and a 19th sends another. A reply with a blank name clears the
        // bank-name field; a null reply or an error leaves it as it was.
        mEtBanknumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!bankNumberEntered) {
                    bankNumberEntered = true;
                }
                if (editable.length() == 16 || editable.length() == 19) {
                    AuthApi.queryBankName(editable.toString(), new BaseRequestAgent.ResponseListener<BankNameBean>() {
                        @Override
                        public void onSuccess(BankNameBean response) {
                            if (response != null && response.data != null) {
                                if (TextUtils.isEmpty(response.data.bankName)) {
                                    mEtBankName.setText("");
                                } else {
                                    mEtBankName.setText(response.data.bankName);
                                }
                            }
                        }

                        @Override
                        public void onError(BaseBean errorBean) {

                        }
                    });
                }
            }
        });
        // Runs the card and phone checks that submit also uses. A failed check shows its message
        // as a long toast, and no request is sent.
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                try {
                    requestSmsCode();
                } catch (CommonException e) {
                    ToastUtils.showLongToast(e.getMessage());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Registering is what lets onBankSelected receive BankNameEvent posts.
        registerEventBus();
    }

    @Override
    public void setData() {
        // The presenter receives this view, and loadInfo's result arrives later through showInfo.
        presenter = new IncreaseInfoPresenterImpl(this);
        presenter.loadInfo();
    }

    /**
     * Receives clicks forwarded by the view binding from the submit button, the scan icon and the
     * bank-info icon. Submit failures are shown as toasts. An OCR error is both toasted and
     * reported with its code and message.
     */
    @OnClick({R.id.container_submit, R.id.iv_scan_bankcard, R.id.iv_icon_bankinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_submit:
                try {
                    submit();
                } catch (CommonException e) {
                    ToastUtils.showLongToast(e.getMessage());
                }
                break;
            case R.id.iv_scan_bankcard:
                OcrHelper.startBankCardOcr(mBaseContext, new OcrHelper.OcrCallbackAdapter() {
                    @Override
                    public void onBankCardResult(String path, String cardNumber, String bankCode) {
                        // The OCR result carries no bank name, so an empty string is passed. The
                        // bank-name field is then filled by the length-triggered lookup or by the
                        // user.
                        uploadBankCard(path, cardNumber, "", bankCode);
                    }

                    @Override
                    public void onError3(String code, String errorMsg) {
                        ToastUtils.showLongToast(errorMsg);
                        AuthApi.reportOcrError("" + code, errorMsg, 2, null);
                    }
                });
                break;
            case R.id.iv_icon_bankinfo:
                BankActivity.start(mBaseContext);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankSelected(BankNameEvent event) {
        mEtBankName.setText(event.bankName);
        // Places the cursor after the new name so further typing appends to it.
        mEtBankName.setSelection(mEtBankName.getText().toString().length());
    }

    /**
     * Setting the number fires both watchers: the number counts as edited, and a 16- or 19-digit
     * result starts the bank-name lookup, whose asynchronous reply can replace the empty name set
     * just after. The scanned image is decoded, saved again as bankcard.jpg in the cache
     * directory, and uploaded under the bankCard type with the current user's token.
     */
    private void uploadBankCard(String path, String bankcardNumber, String bankName, String bankCode) {
        mEtBanknumber.setText(bankcardNumber);
        mEtBankName.setText(bankName);
        this.bankCode = bankCode;
        try {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
            String cachePath = CacheFileUtils.getCacheDirPath() + "/bankcard.jpg";
            CacheFileUtils.saveBitmap(bitmap, cachePath);
            List<String> paths = new ArrayList<>();
            paths.add(cachePath);
            AuthApi.uploadFiles("file", paths, "bankCard", UserManager.getInstance().getToken(),
                    new BaseRequestAgent.ResponseProgressListerer<BaseBean>() {

                        @Override
                        public void onSuccess(BaseBean response) {

                        }

                        @Override
                        public void onError(BaseBean errorBean) {

                        }

                        @Override
                        public void onProgress(long bytesWritten, long contentLength, boolean done) {

                        }
                    });
        } catch (Exception e) {

        }

    }

    /**
     * The card number is checked before the phone, so an invalid card is reported first. The
     * number passed on is null when the prefilled card was not edited.
     */
    private void requestSmsCode() throws CommonException {
        String bankNumber = checkBankNumber();
        String bankPhone = checkBankPhone();

        presenter.requestSmsCode(bankNumber, bankPhone);
    }

    /**
     * Length is the only format rule, so a 17-character entry throws while 16 or 19 characters of
     * any kind pass. Empty input gets its own message.
     */
    private String checkBankNumber() throws CommonException {
        String bankNumber = null;
        if (bankNumberEntered) {
            bankNumber = mEtBanknumber.getText().toString();
            if (TextUtils.isEmpty(bankNumber)) {
                throw new CommonException("请输入银行卡号");
            } else if (bankNumber.length() == 16 || bankNumber.length() == 19) {
            } else {
                throw new CommonException("请输入正确的银行卡");
            }
        }
        return bankNumber;
    }

    /**
     * Empty and malformed input get different messages. Whether the number is well formed is left
     * to PhoneUtils.isMobileNumber.
     */
    @NonNull
    private String checkBankPhone() throws CommonException {
        String bankPhone = mEtBankPhone.getText().toString();
        if (TextUtils.isEmpty(bankPhone)) {
            throw new CommonException("请输入银行预留手机号");
        } else if (PhoneUtils.isMobileNumber(bankPhone)) {
        } else {
            throw new CommonException("请输入正确的11位数手机号");
        }
        return bankPhone;
    }

    /**
     * Checks run in form order and stop at the first failure; the caller shows that
     * CommonException message as a toast. The last part of the company phone is read but may be
     * empty.
     */
    private void submit() throws CommonException {
        String companyAreaCode = mEtCompanyPhone.getText().toString();
        if (TextUtils.isEmpty(companyAreaCode)) {
            throw new CommonException("请输入区号");
        }

        String companyPhoneMiddle = mEtCompanyPhoneMiddle.getText().toString();
        if (TextUtils.isEmpty(companyPhoneMiddle)) {
            throw new CommonException("请输入座机号");
        }

        String companyPhoneLast = mEtCompanyPhoneLast.getText().toString();
        String email = mEtEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            throw new CommonException("请输入邮箱地址");
        } else if (StringUtils.isEmail(email)) {
        } else {
            throw new CommonException("请输入正确的邮箱地址");
        }

        String bankNumber = checkBankNumber();

        String bankName = mEtBankName.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            throw new CommonException("请输入所属银行");
        } else if (!bankName.matches("[\\u4e00-\\u9fa5]+$")) {
            throw new CommonException("请输入正确的银行类别！");
        }

        String bankPhone = checkBankPhone();

        // While no code has been sent, a valid submit only requests one, and the user must submit
        // again after showSmsCode.
        if (!smsCodeSent) {
            requestSmsCode();
        } else {
            String smsCode = mEtSendCode.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                throw new CommonException("请输入验证码");
            }

            // Each item whose isMustSelect is "1" must also have isSelected "1". The first one
            // that does not stops submission with a message that includes its title.
            List<AuthBankInitResponse.ServiceItem> serviceItems = serviceAdapter.getItems();
            if (serviceItems.size() != 0) {
                for (AuthBankInitResponse.ServiceItem item : serviceItems) {
                    if (!"1".equals(item.isSelected)
                            && !TextUtils.isEmpty(item.isMustSelect) && "1".equals(item.isMustSelect)) {
                        throw new CommonException("请同意" + item.title);
                    }
                }
            }

            // bankNumber is null when the prefilled card was not edited, and bankCode is null
            // unless a scan happened since the last showInfo.
            presenter.submitInfo(companyAreaCode, companyPhoneMiddle, companyPhoneLast, email, bankNumber, bankCode,
                    bankName,
                    bankPhone, smsCode, serviceItems);
        }
    }

    /**
     * Presenter callback after a code request succeeds. The response itself is not read; only the
     * flag and the count on the button change.
     */
    @Override
    public void showSmsCode(AuthBankSmsCodeResponse response) {
        smsCodeSent = true;
        mTvSendCode.startCount(null);
    }

    @Override
    public void showInfo(String name, String companyAreaCode, String companyPhoneMiddle, String companyPhoneLast,
            String email, String newBankNumber, String bankName, List<AuthBankInitResponse.ServiceItem> serviceItems) {
        mTvUserName.setText(name);
        mEtCompanyPhone.setText(companyAreaCode);
        mEtCompanyPhoneMiddle.setText(companyPhoneMiddle);
        mEtCompanyPhoneLast.setText(companyPhoneLast);
        mEtBanknumber.setText(newBankNumber);
        // Reset after setText because the watchers just set the flag for this programmatic change.
        // Without it, the prefilled number would be validated and sent as if the user had typed
        // it.
        bankNumberEntered = false;
        bankCode = null;
        mEtEmail.setText(email);
        mEtBankName.setText(bankName);

        mTvSendCode.setEnabled(true);

        // These items are the list that submit later checks for required selections.
        serviceAdapter.setItems(serviceItems);

        baseLayout.setContentVisibiy(View.VISIBLE);
    }
    /**
     * This and each lifecycle override below wrap the super call in NBS tracing hooks and add no
     * other behavior.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
