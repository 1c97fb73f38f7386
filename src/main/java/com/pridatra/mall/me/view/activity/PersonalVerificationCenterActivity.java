/*
 * Lets a user who cannot get the SMS on the bound phone choose another way to recover the login
 * password. launch stores the account and user name as extras, initView copies them into fields,
 * and onViewClicked hands both to the bank-card, liveness or new-phone screen. The remaining
 * overrides report lifecycle events to the NBS agent around the superclass calls.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;

/**
 * 身份验证中心：绑定手机收不到短信时，选银行卡、活体或新手机号来找回登录密码。
 */
@NBSInstrumented
public class PersonalVerificationCenterActivity extends BaseActivity {

    /**
     * Read once in initView and passed on unchanged to whichever recovery screen is picked. It is
     * null when the screen was launched without the extras.
     */
    private String account;
    private String userName;

    public static void launch(Activity activity, String account, String userName) {
        Intent intent = new Intent(activity, PersonalVerificationCenterActivity.class);
        intent.putExtra("EXTRA_ACCOUNT", account);
        intent.putExtra("EXTRA_USER_NAME", userName);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These are read before setContentView because the values do not depend on the layout.
        account = getIntent().getStringExtra("EXTRA_ACCOUNT");
        userName = getIntent().getStringExtra("EXTRA_USER_NAME");
        setContentView(R.layout.activity_personal_verification_center);
        baseLayout.setTitle("找回登录密码");
    }

    @Override
    public void setData() {
    }

    /**
     * Routes a tap by view id, and any id not listed does nothing. No branch finishes this screen,
     * so it stays on the back stack under the chosen recovery screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bank_card:
                ModifyBankActivity.start(this, account, userName);
                break;
            case R.id.ll_live:
                ModifyLiveActivity.start(this, account, userName);
                break;
            case R.id.ll_phone_new:
                ModifyPhoneTwiceActivity.launch(this, account, userName);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate so that the create work done by the base class
        // falls inside it; the end marker follows.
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
        // Start and stop are reported to the state monitor before the superclass runs.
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
