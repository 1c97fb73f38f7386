/*
 * Hosts the credit-increase result screen. setData creates the presenter, asks it to load the
 * result from the launching intent and sets the ad layout's code. The presenter then calls
 * showAuditing or showFinish, and each one swaps a fragment into result_content. The auditing
 * fragment's retry calls loadResult again with the same intent. A response passed in through
 * launchWithResponse is therefore shown again rather than fetched, while an intent from launch
 * carries no extra, so every load queries the server. The lifecycle overrides wrap the base calls
 * in instrumentation hooks.
 */
package com.pridatra.mall.increase.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.increase.data.IncreaseResultResponse;

/**
 * @Desc 增额流程结果页面，对应整个流程的结果：
 * 1. 用户流程异常（状态为不在可申请流程中）
 * 2. 审核中
 * 3. 审核结果
 */
@NBSInstrumented
public class IncreaseResultActivity extends BaseActivity implements IncreaseResultContract.ResultView {
    /**
     * Created in setData and null before it; the retry listener built in showAuditing dereferences
     * it.
     */
    IncreaseResultContract.ResultPresenter presenter;

    @BindView(R.id.result_ad_layout)
    AdLayout resultAdLayout;

    @Override
    public void initView(Bundle savedInstance) {
        setContentView(R.layout.increase_result_layout);
        baseLayout.setTitle("审核结果");
    }

    @Override
    public void setData() {
        // The presenter must exist before loadResult, because a result carried in the intent is
        // handled at once, inside that call.
        presenter = new IncreaseResultPresenter(this);
        presenter.loadResult(getIntent());
        this.resultAdLayout.setCode("mentionOF");
    }

    @Override
    public void showAuditing() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment was shown before, so repeated loads never stack
        // fragments in result_content.
        transaction.replace(R.id.result_content, IncreaseResultAuditingFragment.newInstance(new IncreaseResultAuditingFragment.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadResult(getIntent());
            }
        }));
        transaction.commit();
    }

    @Override
    public void showFinish(String resultState, double posLimit) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // resultState is "Audit_Success" or "Audit_Fail" as the presenter passes it, and posLimit
        // is the amount shown in the finish text.
        transaction.replace(R.id.result_content, IncreaseResultFinishFragment.newInstance(resultState, posLimit));
        transaction.commit();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, IncreaseResultActivity.class);
        context.startActivity(intent);
    }

    public static void launchWithResponse(Context context, IncreaseResultResponse response) {
        Intent intent = new Intent(context, IncreaseResultActivity.class);
        // The response goes in as a Serializable extra under "EXTRA_DATA", the same key the
        // presenter reads with getSerializableExtra.
        intent.putExtra("EXTRA_DATA", response);
        context.startActivity(intent);
    }

    @Override

    protected void onCreate(Bundle paramBundle) {
        // Tracing starts before super.onCreate and the creation hook ends after it, so the base
        // activity's creation runs between the two hooks.
        NBSTraceEngine.startTracing(getClass()
                .getName());
        super.onCreate(paramBundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, getClass()
                .getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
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
        NBSApplicationStateMonitor.getInstance()
                .activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance()
                .activityStopped(getClass().getName());
        super.onStop();
    }
}
