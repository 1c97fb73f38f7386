/*
 * Lists four fixed help topics and opens a web page for the tapped one. A row's position indexes
 * TOPICS, and the chosen topic is passed as the title to CustomWebViewActivity together with one
 * shared help URL, so every topic loads the same address. The remaining overrides wrap the
 * lifecycle and key calls in tracing hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.mynet.ApiUrl;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;

/**
 * 常见问题：按类别列出，点开看常见问题页。
 */
@NBSInstrumented
public class CommonProblemActivity extends BaseActivity {

    /**
     * The order here is both the order shown and the index used on tap, so adding a topic needs no
     * other change.
     */
    private static final String[] TOPICS = {"账户与登录", "购物与订单", "分期与还款", "售后服务"};

    ListView lvProblemList;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CommonProblemActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_problem);
        baseLayout.setTitle("常见问题");
        // simple_list_item_1 shows each string in a single text row, in array order.
        lvProblemList.setAdapter(new ArrayAdapter<>(mBaseContext, android.R.layout.simple_list_item_1, TOPICS));
    }

    @Override
    public void setListener() {
        // super.setListener runs first so any listeners set by the base class are kept.
        super.setListener();
        lvProblemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // position comes from the same adapter that was built over TOPICS, so it always
                // falls within the array.
                CustomWebViewActivity.start(mBaseContext, ApiUrl.WebUrl.commonProblem, TOPICS[position]);
                NBSActionInstrumentation.onItemClickExit();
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
        // Records the key press for tracing before normal handling; the return value is the base
        // class's.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override places the tracing calls around super so the traced span covers
        // the base work.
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
