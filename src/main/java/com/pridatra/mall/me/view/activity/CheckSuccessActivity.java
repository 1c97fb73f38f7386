/*
 * Success page shown after a verification. It shows the text the caller passed, or a default when
 * none was given. Its one button opens the mall's main screen and closes this page. The other
 * lifecycle overrides only wrap super calls with instrumentation hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.widget.ClickEnabledTextView;

/**
 * 验证成功页：显示结果文字，"去购物"回到商城首页。
 */
@NBSInstrumented
public class CheckSuccessActivity extends BaseActivity {

    TextView tvSuccessText;
    ClickEnabledTextView tvShopping;

    /**
     * successText may be null or empty; initView then falls back to the default text.
     */
    public static void start(Activity activity, String successText) {
        Intent intent = new Intent(activity, CheckSuccessActivity.class);
        intent.putExtra("successText", successText);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_success);
        baseLayout.setTitle("验证成功");
        String text = getIntent().getStringExtra("successText");
        // TextUtils.isEmpty covers both a missing extra (null) and "". For example,
        // start(activity, "") shows "验证成功".
        tvSuccessText.setText(TextUtils.isEmpty(text) ? "验证成功" : text);
        // setClickEnabled(true) is called up front because this page has no input to check first.
        tvShopping.setClickEnabled(true);
    }

    @Override
    public void setListener() {
        super.setListener();
        // This button has its own listener instead of going through the activity's onClick, so the
        // base class's click handling does not run for it.
        tvShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // MainActivity starts first, then this page finishes, so back from the main screen
                // does not return here.
                MainActivity.start(mBaseContext);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is recorded, then the event is passed on unchanged.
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
        // The resume begin and end hooks bracket the super call, the same way onRestart's pair
        // does.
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
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
