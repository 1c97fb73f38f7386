/*
 * Runs the sign-up screen, where a user enters a phone number and a verification code and must
 * tick the agreement box before going on. Text watchers call validateInput, which keeps the next
 * button enabled only while the phone has 11 characters and the code is non-empty. A
 * SendCodePresenter is given the phone to request a code, then the phone, code and sourceType. Its
 * view callbacks start the resend countdown (onStateChange) or open SetPasswordActivity (showTip).
 * A result that arrives with request code 10000 is forwarded to whoever launched this screen. Most
 * lifecycle and click methods are wrapped in tracing hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.SendCodePresenter;
import com.pridatra.mall.me.view.contract.MessageActionView;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

@NBSInstrumented
public class RegisterActivity extends BaseActivity implements MessageActionView {

    @BindView(R.id.et_phone)
    EditView etPhone;
    @BindView(R.id.et_code)
    EditView etCode;
    @BindView(R.id.tv_next)
    ClickEnabledTextView tvNext;
    @BindView(R.id.tv_send_code)
    SendCodeTextView tvSendCode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_delete_account)
    ImageView ivDeleteAccount;
    @BindView(R.id.tv_unreceived)
    TextView tvUnreceived;

    private SendCodePresenter presenter;
    /**
     * Starts empty, but initView overwrites it with the intent extra, which is null when the
     * launcher did not set one.
     */
    private String sourceType = "";

    public static int requestCode = 1000;
    /**
     * Launches the screen for a result under requestCode 1000, passing sourceTypeId as the
     * "sourceType" extra that initView reads back.
     */
    public static void  start(Activity activity, String sourceTypeId){
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("sourceType", sourceTypeId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_register);

        sourceType = getIntent().getStringExtra("sourceType");

        baseLayout.showRightLayout();
        // The right-hand header action closes this screen and records event "b_6".
        baseLayout.setRightTextAndListener("已有账户", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                EventUtils.trackEvent(mBaseContext, "b_6");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The 11 matches the phone length that validateInput and the send-code click both require.
        etPhone.checkFormat(11);
        etCode.checkFormat(6);

        presenter = new SendCodePresenter(this);

        tvSendCode.setSendTextColor(false);

        // Builds the agreement sentence with two clickable parts, each opening
        // CustomWebViewActivity on its document page with the matching title.
        AppUtils.setClickableText(tvAgreement, false, "我已阅读并同意", "《用户注册协议》", "与", "《隐私协议》", R.color.color_b1b1b1, R.color.color_eed496, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CustomWebViewActivity.start(mBaseContext, "http://mall.shop.example/doc/#/user-register-agreement", "《用户注册协议》");
                NBSActionInstrumentation.onClickEventExit();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CustomWebViewActivity.start(mBaseContext, "http://mall.shop.example/doc/#/privacy-policy", "《隐私协议》");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        EventUtils.trackEvent(mBaseContext, "a_1");
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setListener() {
        super.setListener();
        // The dial dialog is created here, so it exists before a tv_unreceived click calls
        // dialog.show().
        initDialDialog();
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon tracks whether the phone field has any text, and every edit
                // re-runs the button check.
                if(s.toString().length() > 0) {
                    ivDeleteAccount.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteAccount.setVisibility(View.GONE);
                }
                validateInput(false);
            }
        });

        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                validateInput(false);
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the clear icon; regaining focus shows it again only when text
                // remains.
                if(!hasFocus && ivDeleteAccount.getVisibility() == View.VISIBLE) {
                    ivDeleteAccount.setVisibility(View.GONE);
                } else if(hasFocus) {
                    if(etPhone.getText().toString().length() > 0) {
                        ivDeleteAccount.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private BaseDialog dialog;
    private TextView tvDial;
    private ImageView ivCancel;
    private TextView tvPhone;
    private LinearLayout llPhone;

    private void initDialDialog() {
        // The dialog's phone row is hidden, so only the dial and cancel controls stay visible.
        dialog = new BaseDialog(mBaseContext, R.layout.dialog_dial, R.style.customerDialog, Gravity.CENTER, false);
        tvDial = (TextView) dialog.findViewById(R.id.tv_dial);
        ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        tvPhone = (TextView) dialog.findViewById(R.id.tv_phone);
        llPhone = (LinearLayout) dialog.findViewById(R.id.ll_phone);
        llPhone.setVisibility(View.GONE);

        tvDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Dismisses the dialog, copies a fixed support name to the clipboard, tells the
                // user so, then asks StringUtils to open WeChat.
                dialog.dismiss();
                StringUtils.copyToClipboard(mBaseContext, "示例商城客服");
                ToastUtils.showLongToast("已复制“示例商城客服”到剪切板");
                StringUtils.openWeChat(mBaseContext);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @OnClick({R.id.tv_next, R.id.tv_send_code, R.id.cb_agreement, R.id.iv_delete_account, R.id.tv_unreceived})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The base class handles the click first; the switch below adds this screen's cases.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only the length is checked here, so "12345678901" (11 chars) requests a code,
                // while a 10-character entry only shows a toast.
                if (etPhone.getText().toString().length() == 11) {
                    AppUtils.toggleKeyboard(mBaseContext);
                    // The keyboard is toggled before asking the presenter to send a code for this
                    // number with the "regType" flag.
                    presenter.handleFirstAction(etPhone.getText().toString(), "regType");
                } else {
                    ToastUtils.showLongToast("请输入11位的手机号");
                }
                break;
            case R.id.tv_next:
                // Checks run in order: length and code presence, mobile-number format, agreement
                // ticked, and a code requested. Only then is the presenter called and event "a_3"
                // recorded.
                if (validateInput(false)) {
                    if(StringUtils.isMobileNumber(etPhone.getText().toString())){
                        if (!cbAgreement.isChecked()) {
                            ToastUtils.showLongToast("请先勾我已阅读并同意《用户注册协议》与《隐私协议》");
                            // Each early return closes the tracing hook itself, because the shared
                            // exit call at the end of the method is skipped.
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // If the send button still shows its initial label and is enabled, no code
                        // has been requested yet. Once the countdown has started, this check lets
                        // the user through.
                        if("获取验证码".equals(tvSendCode.getText().toString()) && tvSendCode.isEnabled()) {
                            ToastUtils.showLongToast("请获取验证码");
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        presenter.requestRandCode(etPhone.getText().toString(), etCode.getText().toString(), sourceType);
                        EventUtils.trackEvent(mBaseContext, "a_3");
                    }
                }
                break;
            case R.id.cb_agreement:
                validateInput(false);
                break;
            case R.id.iv_delete_account:
                // Clearing the text fires the phone watcher, which hides this icon and disables
                // the next button.
                etPhone.setText("");
                break;
            case R.id.tv_unreceived:
                dialog.show();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Disables the next button first and turns it back on only when both checks pass. For example,
     * a 10-character phone returns false and leaves it disabled. With 11 characters and a code of
     * "1", it returns true. Toasts appear only when showTip is true.
     */
    private boolean validateInput(boolean showTip) {
        tvNext.setClickEnabled(false);
        if (etPhone.getText().toString().length() != 11) {
            if (showTip) {
                ToastUtils.showLongToast("请输入有效的11位数手机号");
            }
            return false;
        }

        if (etCode.getText().toString().length() == 0) {
            if (showTip) {
                ToastUtils.showLongToast("请输入验证码");
            }
            return false;
        }

        tvNext.setClickEnabled(true);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because binding may not have filled the field if the activity is destroyed
        // early.
        if(tvSendCode != null) {
            tvSendCode.onDestory();
        }
    }

    @Override
    public void onStateChange() {
        // Called through MessageActionView; it starts the resend countdown on the send button and
        // re-checks the inputs.
        tvSendCode.startCount(null);
        validateInput(false);
    }

    @Override
    public void onStateReset() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches request code 10000, not this class's requestCode of 1000. On success it passes
        // the returned userName on to this screen's own caller and closes.
        if(requestCode == 10000 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("userName", data.getStringExtra("userName"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showTip(String message) {
        //跳转到下一步
        SetPasswordActivity.start(mBaseContext, true, etPhone.getText().toString(), message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the creation work, including initView, falls
        // inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // The begin and end hooks surround super so the framework's own work is what gets timed;
        // onRestart and onStart follow the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The state monitor is told before super runs, mirroring the start notice in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
