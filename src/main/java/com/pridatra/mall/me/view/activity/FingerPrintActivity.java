/*
 * Asks for a fingerprint and returns the outcome to the caller through the activity result.
 * setData creates the FingerprintHelper and its callback before starting the first identification.
 * Success finishes with RESULT_OK and the change-login link finishes with RESULT_CANCELED. A
 * failure or mismatch only updates tvMessage and leaves the screen open, and onDestroy cancels any
 * identification still running.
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
import com.pridatra.mall.utils.FingerprintHelper;

/**
 * 指纹解锁。RESULT_OK：指纹通过；"切换登录方式"：RESULT_CANCELED，改用其他方式验证。
 */
@NBSInstrumented
public class FingerPrintActivity extends BaseActivity {

    TextView tvChangeLogin;
    TextView tvFinger;
    TextView tvMessage;

    private FingerprintHelper fingerprintHelper;

    public static void start(Activity activity, int requestCode) {
        // startActivityForResult lets the caller receive RESULT_OK or RESULT_CANCELED under its
        // requestCode.
        activity.startActivityForResult(new Intent(activity, FingerPrintActivity.class), requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_finger_print);
        baseLayout.setTopBarVisibility(false, false);
    }

    @Override
    public void setListener() {
        super.setListener();
        tvFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping restarts identification, which lets the user retry after a failure or
                // mismatch.
                identify();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setData() {
        fingerprintHelper = new FingerprintHelper(mBaseContext);
        fingerprintHelper.setCallback(new FingerprintHelper.FingerprintCallback() {
            @Override
            public void onSucceeded() {
                // The result is set before finish so the caller sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed2() {
                // The screen stays open, and the user can still tap to retry or switch the login
                // method.
                tvMessage.setText("指纹验证失败，请切换登录方式");
            }

            @Override
            public void onNotMatch2() {
                tvMessage.setText("指纹不匹配，请再试一次");
            }
        });
        // Identification starts as soon as the screen loads, without waiting for a tap.
        identify();
    }

    private void identify() {
        // The prompt is reset on every attempt, clearing the text from any earlier failure.
        tvMessage.setText("请验证指纹");
        fingerprintHelper.startIdentify();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        if (view.getId() == R.id.tv_change_login) {
            // RESULT_CANCELED tells the caller the fingerprint step was skipped, not passed.
            setResult(RESULT_CANCELED);
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // fingerprintHelper is still null if the activity is destroyed before setData runs;
        // otherwise this ends the identification started by setData or a tap.
        if (fingerprintHelper != null) {
            fingerprintHelper.cancelIdentify();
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
