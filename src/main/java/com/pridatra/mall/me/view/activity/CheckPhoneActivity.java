/*
 * Verifies a phone number using a 6-character code sent to it. Watchers on both fields clear and
 * then recompute the Next button's click flag. That flag is set only when StringUtils.isPhoneValid
 * accepts the phone and the code has exactly 6 characters. The send-code button is enabled only
 * while the phone is valid and no countdown is running. A tap on it asks the presenter to send a
 * code, and the presenter's onStateChange callback starts the countdown. Next with valid input
 * calls presenter.checkPhone. Both result callbacks, onPrevious and onNext, close the screen.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.event.RefreshEvent;
import com.pridatra.mall.me.presenter.CheckPhonePresenter;
import com.pridatra.mall.me.view.contract.ExtendedActionView;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

@NBSInstrumented
public class CheckPhoneActivity extends BaseActivity implements ExtendedActionView {

    @BindView(R.id.et_phone)
    EditView etPhone;
    @BindView(R.id.et_send_code)
    EditView etSendCode;
    @BindView(R.id.tv_send_code)
    SendCodeTextView tvSendCode;
    @BindView(R.id.tv_next)
    ClickEnabledTextView tvNext;
    @BindView(R.id.tv_code_hint)
    TextView tvCodeDialog;

    CheckPhonePresenter presenter;
    /**
     * These cache the last values read from the fields. Every path that uses them reads them again
     * first.
     */
    String phone, code;

    public static void start(Activity activity, boolean isNext) {
        Intent intent = new Intent(activity, CheckPhoneActivity.class);
        intent.putExtra("isNext", isNext);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_phone);
        baseLayout.setTitle("验证手机号");
        tvSendCode.setSendTextColor(false);
        presenter = new CheckPhonePresenter(this);
        EventUtils.trackEvent(mBaseContext, "g_6");
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListener() {
        super.setListener();
        etPhone.checkFormat(11);
        // The 6 here matches the exact code length that updateNextButton requires.
        etSendCode.checkFormat(6);
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The false argument matches updateNextButton's silent mode, so typing alone never
                // shows a phone error.
                if (StringUtils.isPhoneValid(s.toString(), false)) {
                    // While the countdown runs, the button is not enabled again, so a new code
                    // cannot be requested mid-countdown.
                    if (!tvSendCode.isCounting()) {
                        tvSendCode.setEnabled(true);
                        tvSendCode.setTextColor(ContextCompat.getColor(mBaseContext, R.color.title_color));
                    }
                    tvNext.setClickEnabled(false);
                    updateNextButton(false);
                } else {
                    // An invalid phone disables and greys send-code even while a countdown is
                    // running.
                    tvSendCode.setEnabled(false);
                    tvSendCode.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_999999));
                }
                // These run for both valid and invalid phones, so any phone edit clears Next and
                // then re-evaluates it against the current code.
                tvNext.setClickEnabled(false);
                updateNextButton(false);
            }
        });
        etSendCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvNext.setClickEnabled(false);
                updateNextButton(false);
            }
        });
    }

    /**
     * This reads the phone first, then the code. Code "12345" fails the length check, and "123456"
     * with a valid phone sets the flag in silent mode. In error mode the flag is never changed,
     * and showError is passed to isPhoneValid.
     */
    public void updateNextButton(boolean showError) {
        phone = StringUtils.getText(etPhone);
        if (!StringUtils.isPhoneValid(phone, showError)) {
            return;
        }
        code = StringUtils.getText(etSendCode);
        if (StringUtils.isEmpty(code)) {
            if (showError) {
                ToastUtils.showLongToast("请输入6位验证码！");
            }
            return;
        }
        // This is checked apart from emptiness, but both cases show the same 6-digit toast.
        if (code.length() != 6) {
            if (showError) {
                ToastUtils.showLongToast("请输入6位验证码！");
            }
            return;
        }
        // Only silent mode sets the flag. Error mode reports problems without enabling Next.
        if (!showError) {
            tvNext.setClickEnabled(true);
        }
    }

    @OnClick({ R.id.tv_send_code, R.id.tv_next, R.id.tv_code_hint })
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_code_hint:
                // A new dialog and view are built on each tap. The view is inflated with no parent
                // and given to BaseDialog, and the dismiss icon closes that dialog.
                final View codeView = View.inflate(mBaseContext, R.layout.dialog_code_hint, null);
                ImageView ivCancel = (ImageView) codeView.findViewById(R.id.iv_dismiss);
                final BaseDialog dialog = new BaseDialog(mBaseContext, codeView, R.style.login_error_dialog_Style,
                        Gravity.CENTER, false);
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_send_code:
                // The phone is not validated here, since the watcher enables tv_send_code only for
                // a valid number.
                phone = StringUtils.getText(etPhone);
                // "updatephone" is passed to the presenter together with the phone.
                presenter.handleFirstAction(phone, "updatephone");
                break;
            case R.id.tv_next:
                // A tap reaches this point even while the flag is false. In that case
                // updateNextButton(true) explains what input is missing.
                if (tvNext.isClickEnabled()) {
                    phone = StringUtils.getText(etPhone);
                    code = StringUtils.getText(etSendCode);
                    presenter.checkPhone(phone, code);
                } else {
                    updateNextButton(true);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPrevious() {
        // The phone is marked as checked locally, then user info is fetched again. The screen
        // moves to the next step only if "isNext" was passed as true, and it finishes either way.
        UserManager.getInstance().setPhoneChecked("1");
        BaseApplication.getInstance().fetchUserInfo();
        ToastUtils.showLongToast("验证成功");
        if (getIntent().getBooleanExtra("isNext", false)) {
            UserManager.getInstance().toNextStep(mBaseContext, 1);
        }
        finish();
    }

    @Override
    public void onNext() {
        EventBusHelper.post(new RefreshEvent());
        finish();
    }

    /**
     * This starts the send-code countdown, which also keeps the watcher from enabling the button
     * again. It then re-evaluates Next against the current fields.
     */
    @Override
    public void onStateChange() {
        tvSendCode.startCount(null);
        updateNextButton(false);
    }

    @Override
    public void onStateReset() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker runs after it, so the span
        // covers the base class's creation work.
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
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told about start and stop before the super calls run.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
