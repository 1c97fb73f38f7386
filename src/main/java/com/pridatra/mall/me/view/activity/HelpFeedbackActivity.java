/*
 * Help-and-feedback hub screen: two layout rows lead through the shared onClick to the
 * common-problem page and the problem-feedback page, and the title bar's right-hand text opens the
 * feedback history list. Nothing is loaded, so setData stays empty, and each target screen is
 * opened through its own static start helper from mBaseContext. The lifecycle and key methods wrap
 * their super calls in NBS instrumentation hooks, entering before and leaving after the inherited
 * behaviour, and touch no state of this class.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;

/**
 * 帮助与反馈：常见问题、问题反馈；右上角"我的反馈"看反馈记录。
 */
@NBSInstrumented
public class HelpFeedbackActivity extends BaseActivity {

    LinearLayout llCommonProblem;
    LinearLayout llProblemFeedback;

    /**
     * Takes no extras, so every launch shows the same two entries.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HelpFeedbackActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_feedback);
        baseLayout.setTitle("帮助与反馈");
        // The right-hand title action is wired here rather than in onClick, so it needs no view id
        // in the layout; it opens FeedbackListActivity.
        baseLayout.setRightTextAndListener("我的反馈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                FeedbackListActivity.start(mBaseContext);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View view) {
        // onClickEventEnter and onClickEventExit must stay paired: no branch below returns early,
        // so the exit hook runs for every id, and a return added inside the switch would skip it.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The base class's onClick runs before the ids are matched here, so it receives every
        // click first.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_common_problem:
                CommonProblemActivity.start(mBaseContext);
                break;
            case R.id.ll_problem_feedback:
                ProblemFeedbackActivity.start(mBaseContext);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns is called after it, so the
        // measured span brackets the whole inherited creation work.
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
