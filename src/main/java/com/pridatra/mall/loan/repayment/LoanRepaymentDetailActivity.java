/*
 * Shows the detail of one repayment. start() puts a repayment flow id into the launching Intent,
 * setData() reads it back and hands it to a RepaymentDetailPresenter, and the presenter answers
 * through showDetail(). showDetail() fills the header text views and the per-goods list.
 * showDetail() writes to the adapter built in initView(), so initView() has to have run first.
 * Tapping a list row opens LoanInstallmentActivity for that row's origin order id, and the
 * lifecycle overrides only wrap the superclass calls with NBS tracing hooks.
 */
package com.pridatra.mall.loan.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.loan.data.LoanRepaymentDetailResponse;
import com.pridatra.mall.loan.installment.LoanInstallmentActivity;
import com.pridatra.mall.utils.StringUtils;

@NBSInstrumented
public class LoanRepaymentDetailActivity extends BaseActivity implements RepaymentDetailContract.RepaymentDetailView {

    @BindView(R.id.tv_repay_amount)
    TextView mTvRepayAmount;

    @BindView(R.id.tv_repay_month)
    TextView mTvRepayMonth;

    @BindView(R.id.tv_repay_type)
    TextView mTvRepayType;

    /**
     * Container of the month row; showDetail() always hides it, whatever the response holds.
     */
    @BindView(R.id.container_repay_month)
    View mContainerRepayMonth;

    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;

    @BindView(R.id.tv_repay_date)
    TextView mTvRepayDate;

    @BindView(R.id.rv_repayment)
    RecyclerView mRvRepayment;
    /**
     * Created once in initView() and reused by every showDetail() call, which swaps its rows.
     */
    private LoanRepaymentDetailAdapter adapter;
    /**
     * Created in setData(); this activity passes itself as the view that receives showDetail().
     */
    RepaymentDetailContract.DetailLoader presenter;

    /**
     * The extra key "EXTRA_REPAY_FLOW_ID" has to match the key setData() reads, or the presenter
     * receives null.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LoanRepaymentDetailActivity.class);
        intent.putExtra("EXTRA_REPAY_FLOW_ID", id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_repayment_activity_detail);
        baseLayout.setTitle("");

        // The click listener is set before the adapter is attached, so no row can be tapped while
        // the listener is still unset.
        adapter = new LoanRepaymentDetailAdapter();
        adapter.setListener(new LoanRepaymentDetailAdapter.OnRepayDetailClickListener() {
            @Override
            public void onRepayDetailClick(LoanRepaymentDetailResponse.RepayDetailsBean bean) {
                // 跳转
                LoanInstallmentActivity.start(LoanRepaymentDetailActivity.this, bean.originOrderId);
            }
        });
        mRvRepayment.setAdapter(adapter);
        // Vertical linear list, one row per repay-detail bean.
        mRvRepayment.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setData() {
        presenter = new RepaymentDetailPresenter(this);
        // getStringExtra returns null when the activity was started without this extra, for
        // example not through start().
        String flowId = getIntent().getStringExtra("EXTRA_REPAY_FLOW_ID");
        presenter.loadDetail(flowId);
    }

    @Override
    public void showDetail(LoanRepaymentDetailResponse data) {
        mTvRepayAmount.setText(StringUtils.formatMoney(data.repayTotalAmt));
        // Month text is cleared and its container hidden on every call, so the month row never
        // shows on this screen.
        mTvRepayMonth.setText("");
        mContainerRepayMonth.setVisibility(View.GONE);
        mTvRepayType.setText(data.repayType);
        mTvPayType.setText(data.payType);
        mTvRepayDate.setText(data.repayTime);
        // setItems() copies the list (null gives zero rows) but does not notify, so the explicit
        // notifyDataSetChanged() is what redraws the list.
        adapter.setItems(data.repayDetails);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the traced span
        // covers the superclass's creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // The key press is only recorded; the superclass result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(paramInt, this.getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told the activity started before the superclass runs; onStop()
        // reports the matching stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
