/*
 * Collects a six-digit transaction password twice and submits it once both entries match. firstPwd
 * holds the state: null while the first entry is awaited, and the first entry while the
 * confirmation is awaited. A mismatch or a server error returns the page to the first-entry prompt
 * with the input cleared. Success refreshes the user info, opens the success page and closes this
 * one.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.PassWordInputView;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 设置交易密码：输入 6 位数字，再输入一次确认，两次一致后提交（修改/找回时带上短信验证码）。
 */
@NBSInstrumented
public class TransactionPwdActivity extends BaseActivity {

    TextView tvString;
    PassWordInputView inputViewPwd;

    /** 第一次输入的密码，null 表示尚在第一次输入 */
    private String firstPwd;

    /**
     * 由用户 id 进入（未设置过交易密码时，如收银台、默认银行卡）
     */
    public static void start(Context context, String userId) {
        // The user id goes in under "userId" and no smsCode extra is added, so submission sends a
        // null code.
        Intent intent = new Intent(context, TransactionPwdActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * 由手机号进入（账户设置中首次设置交易密码）
     */
    public static void launch(Context context, String mobile) {
        // Delegates with a null code, giving the same intent as the three-argument form without an
        // SMS code.
        launch(context, mobile, null);
    }

    /**
     * 由手机号进入（修改/找回交易密码，短信验证之后，smsCode 为已验证的验证码）
     */
    public static void launch(Context context, String mobile, String smsCode) {
        Intent intent = new Intent(context, TransactionPwdActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("smsCode", smsCode);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_pwd);
        baseLayout.setTitle("设置交易密码");
        tvString.setText("请设置6位数字交易密码");
    }

    @Override
    public void setListener() {
        inputViewPwd.setInputCallBack(new PassWordInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The input view calls back once an entry is complete; first and second entries go
                // through the same handler.
                onPasswordEntered(result);
            }
        });
    }

    @Override
    public void setData() {
    }

    private void onPasswordEntered(String pwd) {
        // A first entry of 123456 is stored and the input cleared for confirmation. A second
        // 123456 goes on to savePassword, while 654321 shows the mismatch toast and returns to the
        // first prompt with firstPwd null again.
        if (firstPwd == null) {
            firstPwd = pwd;
            tvString.setText("请再次输入交易密码");
            inputViewPwd.clearResult();
        } else if (!firstPwd.equals(pwd)) {
            ToastUtils.showLongToast("两次输入的交易密码不一致，请重新设置");
            firstPwd = null;
            tvString.setText("请设置6位数字交易密码");
            inputViewPwd.clearResult();
        } else {
            savePassword(pwd);
        }
    }

    private void savePassword(String pwd) {
        // The smsCode extra is null when the page was opened through start or the two-argument
        // launch.
        AuthApi.setPayPassword(this, pwd, getIntent().getStringExtra("smsCode"), new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // User info is fetched again before the success page opens; finishing afterwards
                // means back does not return to the keypad.
                BaseApplication.getInstance().fetchUserInfo();
                SetPwdStatusActivity.start(TransactionPwdActivity.this);
                finish();
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
                // Any failure restarts both entries, so the password must be typed twice again.
                firstPwd = null;
                tvString.setText("请设置6位数字交易密码");
                inputViewPwd.clearResult();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
