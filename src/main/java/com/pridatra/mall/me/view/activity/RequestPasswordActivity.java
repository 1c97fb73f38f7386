/*
 * Verifies the bound phone with an SMS code before a password change, then forwards to the screen
 * for that change. The type extra picks the title and the bizType string sent with the code
 * request, and CheckSmsPresenter answers through the NoticeView callbacks. Both the send reply and
 * the verify reply arrive as showNotice, so checkingCode records which request went out last.
 * After a verify reply, nextStep opens SetPasswordActivity for the login password or
 * TransactionPwdActivity for the pay password, and this screen finishes.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.index.view.activity.TransactionPwdActivity;
import com.pridatra.mall.me.presenter.CheckSmsPresenter;
import com.pridatra.mall.me.view.contract.NoticeView;
import com.pridatra.mall.me.view.dialog.ContactServiceDialog;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

/**
 * 验证绑定手机号，再去改密码。type 2 修改登录密码（→ SetPasswordActivity），3 找回交易密码，
 * 4 修改交易密码（→ TransactionPwdActivity）。
 */
@NBSInstrumented
public class RequestPasswordActivity extends BaseActivity implements NoticeView {

    /**
     * These are the values of the "type" extra. Any other value is handled like TYPE_LOGIN_PWD for
     * the title, bizType and next step.
     */
    public static final int TYPE_LOGIN_PWD = 2;
    public static final int TYPE_FIND_PAY_PWD = 3;
    public static final int TYPE_CHANGE_PAY_PWD = 4;

    EditView etPhone;
    EditText etVertificationCode;
    ClickEnabledTextView tvNext;
    SendCodeTextView tvSendCode;
    TextView tvTitleText;
    TextView tvTitleTips;

    private CheckSmsPresenter presenter;
    private int type;
    /** true from "next" on: the notice that comes is the verify answer, not the send answer */
    private boolean checkingCode;

    /**
     * Same as start; both names open this screen with the given type.
     */
    public static void launch(Activity activity, int type) {
        start(activity, type);
    }

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, RequestPasswordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_request_password);
        // A missing extra falls back to the login-password flow.
        type = getIntent().getIntExtra("type", TYPE_LOGIN_PWD);
        switch (type) {
            case TYPE_FIND_PAY_PWD:
                baseLayout.setTitle("找回交易密码");
                break;
            case TYPE_CHANGE_PAY_PWD:
                baseLayout.setTitle("修改交易密码");
                break;
            default:
                baseLayout.setTitle("修改登录密码");
                break;
        }
        tvTitleText.setText("验证手机号");
        tvTitleTips.setText("为了您的账户安全，请先验证绑定的手机号");
        // the code goes to the bound phone
        etPhone.setText(UserManager.getInstance().getMobile());
        // The phone is fixed to the account's number and cannot be edited.
        etPhone.setEnabled(false);
        etPhone.checkFormat(11);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        presenter = new CheckSmsPresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        // Read on every click, though only the send and next branches use it.
        String phone = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Reset so the next notice counts as the send reply. Tapping send again after next
                // also switches the flag back.
                checkingCode = false;
                presenter.requestSmsCode(bizType(), phone);
                break;
            case R.id.tv_next:
                String code = etVertificationCode.getText().toString();
                // An empty code is stopped here with a prompt. No request is made, and
                // checkingCode keeps its value.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLongToast("请输入验证码");
                } else {
                    // Set before the request so that the reply, whenever it arrives, is taken as
                    // the verify answer.
                    checkingCode = true;
                    presenter.verifySmsCode(phone, code);
                }
                break;
            case R.id.tv_unreceived:
                new ContactServiceDialog(mBaseContext).show();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Maps the type to the business string sent with the code request: 3 gives "findPayPwd", 4
     * gives "modifyPayPwd", and anything else gives "modifyLoginPwd".
     */
    private String bizType() {
        switch (type) {
            case TYPE_FIND_PAY_PWD:
                return "findPayPwd";
            case TYPE_CHANGE_PAY_PWD:
                return "modifyPayPwd";
            default:
                return "modifyLoginPwd";
        }
    }

    /**
     * requestSmsCode: the code was sent (notice is the server's text); verifySmsCode: notice is
     * the randCode proving the phone, and the password step comes next.
     */
    @Override
    public void showNotice(String notice) {
        // For example, send then next: the first notice arrives with checkingCode false and starts
        // the countdown, and the second arrives with it true and moves on.
        if (checkingCode) {
            nextStep(notice);
        } else {
            tvSendCode.startCount(null);
        }
    }

    @Override
    public void showWarning(String randCode) {
        // Any warning is taken as the randCode and moves straight to the password step, whatever
        // checkingCode holds.
        nextStep(randCode);
    }

    private void nextStep(String randCode) {
        String phone = etPhone.getText().toString();
        // Only the login flow uses randCode. The pay-password flows pass the SMS code typed into
        // etVertificationCode instead.
        if (type == TYPE_LOGIN_PWD) {
            SetPasswordActivity.start(mBaseContext, false, phone, randCode);
        } else {
            TransactionPwdActivity.launch(mBaseContext, phone, etVertificationCode.getText().toString());
        }
        // This screen finishes after starting the next one, so going back from the password screen
        // does not return here.
        finish();
    }

    @Override
    public void onStateChange() {
    }

    @Override
    public void onStateReset() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view was never set. The countdown is stopped
        // when the screen is destroyed.
        if (tvSendCode != null) {
            tvSendCode.onDestory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
