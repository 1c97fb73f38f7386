/*
 * Shows a repayment plan for a borrowed amount. start packs the amount and plan value into the
 * Intent, and initView reads them back, shows the amount and prepares the list. setData then asks
 * LoanRepaymentPlanPresenter for the plan, and the presenter answers through showPlan. showPlan
 * fills the summary title and hands the schedule rows to a LoanRepaymentPlanAdapter that is
 * created on first use. The lifecycle overrides at the end report each stage to the NBS
 * instrumentation library around the superclass call.
 */
package com.pridatra.mall.loan.cash.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.loan.data.LoanRepaymentPlanResponse;

import java.math.BigDecimal;

/**
 * 还款计划
 */

@NBSInstrumented
public class LoanRepaymentPlanActivity extends BaseActivity implements LoanRepaymentPlanView {

    @BindView(R.id.rv_repayment_plan)
    RecyclerView       recyclerView;
    @BindView(R.id.tv_borrow_money_amount)
    TextView           mTvAmount;
    @BindView(R.id.tv_borrow_money_title)
    TextView           mTvTitle;
    /**
     * Borrowed amount from the launching Intent; it is 0 when the extra is absent, so the screen
     * then shows "0".
     */
    private   int                      amount;
    private   int plan;
    private   LoanRepaymentPlanPresenter presenter;
    private   LoanRepaymentPlanAdapter   planAdapter;

    /**
     * The extras are keyed "amount" and "plan", and initView must read back the same keys.
     */
    public static void start(Context context, int borrowAmount, int repayPlan) {
        Intent intent = new Intent(context, LoanRepaymentPlanActivity.class);
        intent.putExtra("amount", borrowAmount);
        intent.putExtra("plan", repayPlan);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_repayment_plan_activity);
        baseLayout.setTitle("还款计划");
        amount = getIntent().getIntExtra("amount", 0);
        plan = getIntent().getIntExtra("plan", 0);
        mTvAmount.setText(String.valueOf(amount));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // setData uses this presenter, so setData depends on initView having run first.
        presenter = new LoanRepaymentPlanPresenter(this);
    }

    @Override
    public void setData() {
        // BigDecimal.valueOf on the int is exact, so 2000 becomes 2000 with scale 0; the remark
        // goes in as an empty string.
        presenter.loadPlan(BigDecimal.valueOf(amount), plan, "");
    }

    @Override
    public void showPlan(LoanRepaymentPlanResponse response) {
        // %s prints the borrowed int amount as it is, e.g. 2000, and the interest's BigDecimal
        // toString, e.g. valueOf(7413.21) prints "7413.21".
        mTvTitle.setText(
                String.format("本金%s元，手续费221.00元，总利息%s元", amount, response.totalInterest));
        // The adapter is built and attached only once; later calls reuse it and just swap its
        // rows.
        if (planAdapter == null) {
            planAdapter = new LoanRepaymentPlanAdapter();
            recyclerView.setAdapter(planAdapter);
        }
        // setCalculates replaces the rows without notifying, so the full refresh below is needed
        // for the list to redraw; a null calculateList leaves the list empty.
        planAdapter.setCalculates(response.calculateList);
        planAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing begins before super.onCreate so the work done inside it is covered, and the end
        // mark follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
