/*
 * Settings screen for the phone number, the transaction password and the screen lock.
 * useFingerprint decides whether the lock switch controls the fingerprint flag in AppSettings or
 * the gesture pattern, and showLockState draws the switch and its label from the same choice. The
 * state is redrawn on every onResume and after each switch tap, so changes made on other screens
 * appear when the user returns. fingerprintHelper is created in setData and read by both of these
 * methods.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.index.view.activity.TransactionPwdActivity;
import com.pridatra.mall.utils.FingerprintHelper;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;

/**
 * 安全中心：修改手机号、修改交易密码、开关解锁方式（有指纹硬件时指纹，否则手势密码）。
 */
@NBSInstrumented
public class SecurityCenterActivity extends BaseActivity {

    LinearLayout llChangePhoneNumber;
    LinearLayout llChangeTransactionPwd;
    ImageView switchGesture;
    TextView tvLockType;

    /**
     * Created in setData. showLockState runs from onResume through useFingerprint, so setData must
     * have run before the first onResume.
     */
    private FingerprintHelper fingerprintHelper;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SecurityCenterActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_security_center);
        baseLayout.setTitle("安全中心");
    }

    @Override
    public void setData() {
        fingerprintHelper = new FingerprintHelper(mBaseContext);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        showLockState();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private boolean useFingerprint() {
        // Both checks must pass. A device with the hardware but no fingerprint set up falls back
        // to the gesture lock.
        return fingerprintHelper.isHardwareEnabled() && fingerprintHelper.isFingerprintEnabled();
    }

    private void showLockState() {
        boolean on;
        if (useFingerprint()) {
            on = AppSettings.isFingerPwdEnabled();
            tvLockType.setText(on ? "指纹解锁已开启" : "指纹解锁未开启");
        } else {
            on = UserManager.getInstance().hasGestureLock();
            tvLockType.setText(on ? "手势密码已开启" : "手势密码未开启");
        }
        // The selected state and the image are set together so they always agree with the label.
        switchGesture.setSelected(on);
        switchGesture.setImageResource(on ? R.drawable.common_checkbox_retenger_select
                : R.drawable.common_checkbox_retenger_unselect);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_change_phone_number:
                ChangePhoneNumberActivity.start(mBaseContext);
                break;
            case R.id.ll_change_transaction_pwd:
                // If a transaction password is already set, the phone is verified first (type 4).
                // Without one, the user goes straight to setting it for the stored mobile.
                if (UserManager.getInstance().hasTransactionPassword()) {
                    RequestPasswordActivity.launch(mBaseContext, RequestPasswordActivity.TYPE_CHANGE_PAY_PWD);
                } else {
                    TransactionPwdActivity.launch(mBaseContext, UserManager.getInstance().getMobile());
                }
                break;
            case R.id.iv_switch:
                if (useFingerprint()) {
                    // In fingerprint mode the tap only flips the stored flag; the user is asked
                    // for nothing else here.
                    AppSettings.setFingerPwdEnabled(!AppSettings.isFingerPwdEnabled());
                } else if (UserManager.getInstance().hasGestureLock()) {
                    // Tapping while a gesture lock exists overwrites the stored pattern and opens
                    // no other screen.
                    AppSettings.setLockPatternPwd("");
                } else {
                    // With no lock yet, the pattern is created on another screen. The switch picks
                    // up the result when onResume redraws it.
                    CreateGestureActivity.start(mBaseContext);
                }
                // Redrawn at once so the fingerprint and gesture-off cases show the new state
                // without leaving the screen.
                showLockState();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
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
