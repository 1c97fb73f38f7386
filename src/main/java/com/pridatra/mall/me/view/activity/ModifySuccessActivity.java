/*
 * Last step of password recovery: a confirmation screen whose single button leads back to the
 * login screen. onViewClicked brings LoginActivity back to the top of the task and closes this
 * screen. No data is loaded; the remaining methods only wrap the inherited lifecycle and key
 * handling in NBS instrumentation hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.widget.ClickEnabledTextView;

/**
 * 找回登录密码成功：回到登录页用新密码登录。
 */
@NBSInstrumented
public class ModifySuccessActivity extends BaseActivity {

    ClickEnabledTextView mTvNext;

    /**
     * Started with a plain Intent and no extras; nothing is returned to the caller.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ModifySuccessActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_success);
        baseLayout.setTitle("找回登录密码");
        // The button is enabled from the start, since there is nothing to fill in.
        mTvNext.setClickEnabled(true);
    }

    @Override
    public void setData() {
    }

    /**
     * The login screen the recovery started from comes back to the top; the steps above it close.
     */
    public void onViewClicked() {
        Intent intent = new Intent(mBaseContext, LoginActivity.class);
        // CLEAR_TOP finishes every activity above an existing LoginActivity in the task;
        // SINGLE_TOP then delivers this Intent to that instance through onNewIntent instead of
        // recreating it, so it keeps its state. With no LoginActivity in the task, a new one is
        // created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // finish also closes this screen when it was not above a LoginActivity and so was not
        // cleared by the flags.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured span covers the
        // inherited creation.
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
