/*
 * Shows the outcome of a funding repayment. start passes an int result code, setData reads it to
 * choose the title and the AdLayout slot code, and the done button closes the screen. The
 * lifecycle overrides only wrap the inherited behaviour with NBS instrumentation calls.
 */
package com.pridatra.mall.loan.funding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
import com.pridatra.mall.base.BaseActivity;

/**
 * Result of a funding-party repayment: resultCode 0 is success, anything else failure.
 */
@NBSInstrumented
public class LoanFundingRepaymentResultActivity extends BaseActivity {

    @BindView(R.id.repayment_ad_layout)
    AdLayout repaymentAdLayout;

    /**
     * Starts the screen with the result code as its only extra.
     */
    public static void start(Context context, int resultCode) {
        Intent intent = new Intent(context, LoanFundingRepaymentResultActivity.class);
        intent.putExtra("resultCode", resultCode);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_ms_repayment_result_activity);
    }

    @Override
    public void setData() {
        // A missing extra defaults to 1, so an intent without a code shows the failure page. For
        // example, 0 gives 还款成功 with ad code refundCentre, and 3 gives 还款失败 with refundFailure.
        if (getIntent().getIntExtra("resultCode", 1) == 0) {
            baseLayout.setTitle("还款成功");
            repaymentAdLayout.setCode("refundCentre");
        } else {
            baseLayout.setTitle("还款失败");
            repaymentAdLayout.setCode("refundFailure");
        }
    }

    @OnClick(R.id.tv_done)
    public void onClick() {
        // Only closes the screen; no result is passed back to the caller.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it, so the recorded span
        // covers the base class setup.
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
        // Start and stop are reported to the NBS application state monitor before the super call
        // runs.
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
