/*
 * Collects a new unlock pattern by asking for it twice and saving it only when both drawings
 * match. On touch-up the lock view posts a read of the drawn dots. onPatternDrawn checks the
 * length and compares the result with firstPattern, and a match stores the comma-joined text in
 * AppSettings and finishes with RESULT_OK. firstPattern is the only state carried between
 * drawings; a mismatch or resetLockPattern clears it and starts over. patternToString is also used
 * by GestureLoginActivity, so the stored format must match what that screen compares.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.preference.AppSettings;

import java.util.List;

/**
 * 设置手势密码：画两次相同的图案（至少连接 4 个点）后保存。
 */
@NBSInstrumented
public class CreateGestureActivity extends BaseActivity {

    PatternLockView lockPatternView;
    TextView resetBtn;
    TextView messageTv;

    /** The first drawing, waiting for the confirming second one. */
    private String firstPattern;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CreateGestureActivity.class));
    }

    /** The drawn dots as text, e.g. "0,1,2,5". */
    static String patternToString(List<Integer> pattern) {
        return TextUtils.join(",", pattern);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_gesture);
        baseLayout.setTitle("设置手势密码");
        messageTv.setText("请绘制手势密码");
    }

    @Override
    public void setListener() {
        super.setListener();
        lockPatternView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only lifting the finger ends a drawing; every other action passes through
                // untouched.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // read after the view has taken the last dot of this touch
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            onPatternDrawn(lockPatternView.getPattern());
                        }
                    });
                }
                // Returning false leaves the event to PatternLockView, so it still tracks and
                // draws the pattern.
                return false;
            }
        });
    }

    @Override
    public void setData() {
    }

    private void onPatternDrawn(List<Integer> pattern) {
        // A short drawing is rejected without touching firstPattern, so after a valid first
        // drawing, a short second attempt keeps the first one waiting.
        if (pattern.size() < 4) {
            messageTv.setText("至少连接4个点，请重新绘制");
            return;
        }
        String drawn = patternToString(pattern);
        // First valid drawing: keep it and ask for the confirming one.
        if (firstPattern == null) {
            firstPattern = drawn;
            messageTv.setText("请再次绘制手势密码");
        } else if (firstPattern.equals(drawn)) {
            // Only a matching second drawing reaches storage, and the caller gets RESULT_OK.
            AppSettings.setLockPatternPwd(drawn);
            ToastUtils.showLongToast("手势密码设置成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // Clearing firstPattern makes the next drawing count as a new first one, so the user
            // must draw twice again.
            firstPattern = null;
            messageTv.setText("与上次绘制不一致，请重新绘制");
        }
    }

    /**
     * Restores the same state that initView sets up: no first drawing and the opening prompt.
     */
    public void resetLockPattern() {
        firstPattern = null;
        messageTv.setText("请绘制手势密码");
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
