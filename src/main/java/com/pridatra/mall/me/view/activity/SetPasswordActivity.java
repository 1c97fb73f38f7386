/*
 * Final password step, either for registration or for resetting the login password after the SMS
 * check. start opens the screen for a result with the phone and randCode. submit validates the two
 * entries, encodes the password and calls RegisterPresenter2. The presenter replies through
 * RegisterView: showRegister after registration and onRegisterStart after a reset. Both return
 * RESULT_OK with a "userName" extra and finish.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.RegisterPresenter2;
import com.pridatra.mall.me.view.contract.RegisterView;
import com.pridatra.mall.model.bean.response.RegisterResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.PasswordEncoder;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

/**
 * 设置登录密码：注册的最后一步（registerUser），或验证手机号后重设密码（resetPassword）。
 * randCode is the proof the SMS step before it got from the server.
 */
@NBSInstrumented
public class SetPasswordActivity extends BaseActivity implements RegisterView {

    /**
     * The caller must match this request code in onActivityResult to read the "userName" result.
     */
    public static final int REQUEST_CODE = 10000;

    EditView etPwd;
    EditView etConfirmPwd;
    ClickEnabledTextView tvComplete;
    TextView tvTitleText;

    private RegisterPresenter2 presenter;
    /**
     * Chooses the title texts and which presenter call submit makes. It is false when the extra is
     * absent.
     */
    private boolean isRegister;
    private String phone;
    private String randCode;

    /**
     * Opened for a result: RESULT_OK carries the "userName" of the account.
     */
    public static void start(Activity activity, boolean isRegister, String phone, String randCode) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("isRegister", isRegister);
        intent.putExtra("phone", phone);
        intent.putExtra("randCode", randCode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_password);
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        phone = getIntent().getStringExtra("phone");
        randCode = getIntent().getStringExtra("randCode");
        baseLayout.setTitle(isRegister ? "注册" : "修改登录密码");
        tvTitleText.setText(isRegister ? "设置登录密码" : "设置新的登录密码");
        // Both fields take at most 16 characters. The confirmation field gets the same limits so
        // the two entries can match.
        etPwd.setMaxLength(16);
        etPwd.checkFormat(8);
        etConfirmPwd.setMaxLength(16);
        etConfirmPwd.checkFormat(8);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        presenter = new RegisterPresenter2(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        // Only the complete button is handled; other taps go no further than the base class.
        if (view.getId() == R.id.tv_complete) {
            submit();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void submit() {
        String pwd = etPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        // A failed check returns with focus on the first field and nothing sent. The confirmation
        // is not compared until the first entry passes.
        if (!StringUtils.isValidPassword(pwd, true)) {
            etPwd.requestFocus();
            return;
        }
        // The entries are compared as plain text before encoding, so for example "abc12345" and
        // "abc12346" stop here with a toast.
        if (!pwd.equals(confirmPwd)) {
            ToastUtils.showLongToast("两次密码输入不一致，请检查!");
            return;
        }
        // the password travels encoded, as LoginActivity sends it
        String encoded = PasswordEncoder.encode(pwd);
        if (isRegister) {
            presenter.registerUser(phone, encoded, randCode);
        } else {
            // The same encoded value fills both password arguments of the reset call.
            presenter.resetPassword(phone, encoded, randCode, encoded);
        }
    }

    /**
     * resetPassword succeeded.
     */
    @Override
    public void onRegisterStart() {
        ToastUtils.showLongToast("密码修改成功");
        // After a reset, the account returned to the caller is the phone this screen was opened
        // with.
        finishWithAccount(phone);
    }

    @Override
    public void showRegister(RegisterResponse registerResponse) {
        ToastUtils.showLongToast("注册成功");
        // Falls back to the phone when the response or its userName is null. For example, a null
        // response returns the phone, so the caller gets a non-null name whenever phone was
        // non-null.
        finishWithAccount(registerResponse != null && registerResponse.userName != null
                ? registerResponse.userName : phone);
    }

    private void finishWithAccount(String userName) {
        Intent data = new Intent();
        data.putExtra("userName", userName);
        // The result is set before finish so the caller receives it under REQUEST_CODE.
        setResult(RESULT_OK, data);
        finish();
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
