/*
 * Shows a fixed WeChat service account name. Tapping it copies the name to the clipboard, confirms
 * with a toast and opens WeChat so the user can paste it there. Taps are handled in onClick by
 * view id, and the other overrides wrap the lifecycle and key calls in tracing hooks.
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
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;

/**
 * 联系客服：复制客服微信号并打开微信。
 */
@NBSInstrumented
public class CustomerServicePhoneActivity extends BaseActivity {

    /**
     * One constant feeds the label, the clipboard text and the toast, so all three always agree.
     */
    private static final String WECHAT_NAME = "示例商城客服";

    TextView tvWechat;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerServicePhoneActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_service_phone);
        baseLayout.setTitle("联系客服");
        tvWechat.setText("微信客服：" + WECHAT_NAME + "（点击复制并打开微信）");
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // super.onClick runs before the id check, so the base class's handling of the same tap
        // happens first.
        super.onClick(view);
        if (view.getId() == R.id.tv_wechat) {
            // The copy happens before WeChat opens, so the name is already on the clipboard when
            // the user gets there.
            StringUtils.copyToClipboard(mBaseContext, WECHAT_NAME);
            ToastUtils.showLongToast("已复制“" + WECHAT_NAME + "”到剪切板");
            StringUtils.openWeChat(mBaseContext);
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
        // Records the key press for tracing, then defers to the base class for the result.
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
