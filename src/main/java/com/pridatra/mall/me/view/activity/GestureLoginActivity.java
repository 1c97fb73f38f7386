/*
 * Unlocks with the saved gesture pattern and reports the outcome through the activity result. On
 * touch-up a posted task reads the drawn dots, converts them to text with
 * CreateGestureActivity.patternToString and compares it with the value stored in AppSettings, so
 * both screens must use that format. A match returns RESULT_OK. Each miss counts toward MAX_TIMES,
 * and reaching that limit returns RESULT_CANCELED through forgetGesturePassword.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;

/**
 * 手势密码解锁。RESULT_OK：图案正确；"切换登录方式"或错 5 次：RESULT_CANCELED，改用登录密码验证。
 */
@NBSInstrumented
public class GestureLoginActivity extends BaseActivity {

    /**
     * After this many wrong drawings the screen gives up and returns RESULT_CANCELED.
     */
    private static final int MAX_TIMES = 5;

    PatternLockView lockPatternView;
    TextView messageTv;
    RelativeLayout rl_root;
    TextView tvChangeLogin;
    TextView tv_userName;

    /**
     * Counts misses for this instance only, starting at 0 on each launch.
     */
    private int wrongTimes;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GestureLoginActivity.class), requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gesture_login);
        baseLayout.setTopBarVisibility(false, false);
        String mobile = UserManager.getInstance().getMobile();
        // Masks the middle digits, keeping the first three and last four: "13800001234" becomes
        // "138****1234". Text with fewer than seven digits is left unchanged, and a null mobile
        // shows an empty name.
        tv_userName.setText(mobile == null ? "" : mobile.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2"));
        messageTv.setText("请绘制手势密码");
    }

    @Override
    public void setListener() {
        super.setListener();
        lockPatternView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Posting waits until the view has handled this ACTION_UP, so getPattern
                    // includes the last dot.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            // A touch that connects no dots counts as neither right nor wrong.
                            if (lockPatternView.getPattern().isEmpty()) {
                                return;
                            }
                            checkPattern(CreateGestureActivity.patternToString(lockPatternView.getPattern()));
                        }
                    });
                }
                // Returning false lets PatternLockView keep handling the touch and drawing the
                // pattern.
                return false;
            }
        });
    }

    @Override
    public void setData() {
    }

    private void checkPattern(String drawn) {
        // equals returns false when the stored value is null, so with no pattern saved every
        // drawing counts as wrong.
        if (drawn.equals(AppSettings.getLockPatternPwdValue())) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // For example, on the third miss wrongTimes is 3 and the message says 2 tries remain; the
        // fifth miss ends the screen.
        wrongTimes++;
        if (wrongTimes >= MAX_TIMES) {
            forgetGesturePassword();
        } else {
            messageTv.setText("手势密码错误，还可以再输入" + (MAX_TIMES - wrongTimes) + "次");
        }
    }

    /**
     * Public, and also the path taken after too many misses; RESULT_CANCELED leaves the next step
     * to the caller.
     */
    public void forgetGesturePassword() {
        setResult(RESULT_CANCELED);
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
