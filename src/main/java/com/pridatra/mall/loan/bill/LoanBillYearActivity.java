/*
 * Shows all loan bills grouped by year. A presenter loads the year's bills and calls back
 * updateYearNavigation, showBillList and clearBillList to fill the screen. The year bar and the
 * record shortcuts send clicks through onViewClicked to that presenter. The lifecycle overrides
 * only add monitoring-agent calls around the framework callbacks.
 */
package com.pridatra.mall.loan.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.loan.data.LoanBillYearResponse;

import java.util.List;

/**
 * 按年份展示全部账单的界面
 */
@NBSInstrumented
public class LoanBillYearActivity extends BaseActivity implements LoanBillYearContract.LoanBillYearContractView {
    @BindView(R.id.rv_bill_year)
    RecyclerView mRvBillYear;
    @BindView(R.id.container_record_consume)
    RelativeLayout mContainerRecordConsume;
    @BindView(R.id.container_record_repayment)
    RelativeLayout mContainerRecordRepayment;
    @BindView(R.id.container_record_refund)
    RelativeLayout mContainerRecordRefund;
    @BindView(R.id.container_bill_empty)
    View mContainerEmpty;
    @BindView(R.id.tv_year_previous)
    TextView mTvYearPrevious;
    @BindView(R.id.container_year_previous)
    LinearLayout mContainerYearPrevious;
    @BindView(R.id.tv_year_current)
    TextView mTvYearCurrent;
    @BindView(R.id.tv_year_next)
    TextView mTvYearNext;
    @BindView(R.id.container_year_next)
    LinearLayout mContainerYearNext;


    private LoanBillYearAdapter adapter;

    LoanBillYearContract.LoanBillYearContractPresenter presenter;


    /**
     * Opens the screen with year -1, which is the same value setData uses when the extra is
     * missing.
     */
    public static void start(Context context) {
        start(context, -1);
    }

    public static void start(Context context, int year) {
        Intent intent = new Intent(context, LoanBillYearActivity.class);
        // The key "EXTRA_BILL_YEAR" must match the one read in setData, or the presenter always
        // gets -1.
        intent.putExtra("EXTRA_BILL_YEAR", year);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_bill_activity_year);
        // The refund entry is hidden right after inflation, although its click case in
        // onViewClicked is still wired.
        mContainerRecordRefund.setVisibility(View.GONE);
        baseLayout.setTitle("全部账单");
        // The content area starts hidden and is shown only when the presenter calls clearBillList.
        baseLayout.setContentVisibiy(View.GONE);
        adapter = new LoanBillYearAdapter();
        mRvBillYear.setLayoutManager(new LinearLayoutManager(this));
        mRvBillYear.setAdapter(adapter);
        // Records an inspection event tagged "AH_C_AllBill" each time the view is set up.
        InspectManager.catchData(null, new InspectDataItem("AH_C_AllBill"));
    }

    @Override
    public void setData() {
        // presenter is assigned only here, and onViewClicked dereferences it, so clicks depend on
        // setData having run first.
        presenter = new LoanBillYearPresenter(this);
        presenter.loadYear(getIntent().getIntExtra("EXTRA_BILL_YEAR", -1));
    }

    @OnClick({R.id.container_record_consume, R.id.container_record_repayment, R.id.container_record_refund, R.id.container_year_next, R.id.container_year_previous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_record_consume:
                presenter.openConsumeRecord();
                break;
            case R.id.container_record_repayment:
                presenter.openRepaymentRecord();
                break;
            case R.id.container_record_refund:
                presenter.openRefundRecord();
                break;
            case R.id.container_year_previous:
                presenter.goToPrevYear();
                break;
            case R.id.container_year_next:
                presenter.goToNextYear();
                break;
        }
    }

    @Override
    public void updateYearNavigation(int currentYear, Integer prevYear, Integer nextYear) {
        mTvYearCurrent.setText(currentYear + "年");
        if (prevYear == null) {
            mContainerYearPrevious.setVisibility(View.GONE);
        } else {
            mContainerYearPrevious.setVisibility(View.VISIBLE);
            mTvYearPrevious.setText(prevYear + "年");
        }
        if (nextYear == null) {
            mContainerYearNext.setVisibility(View.GONE);
        } else {
            mContainerYearNext.setVisibility(View.VISIBLE);
            mTvYearNext.setText(nextYear + "年");
        }
    }

    @Override
    public void showBillList(List<LoanBillYearResponse.BillListBean> bills) {
        // A null or empty list swaps the recycler for the empty-state view. Otherwise the adapter
        // receives a copy, then gets a full refresh.
        if (bills == null || bills.size() == 0) {
            mRvBillYear.setVisibility(View.GONE);
            mContainerEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvBillYear.setVisibility(View.VISIBLE);
            mContainerEmpty.setVisibility(View.GONE);
            adapter.setBills(bills);
            // setBills does not notify the adapter itself, so this call is what makes the recycler
            // redraw.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearBillList() {
        // Despite its name, this only reveals the content area that initView hid, and does not
        // touch the adapter's rows.
        baseLayout.setContentVisibiy(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's setup, including initView and
        // setData if it calls them, falls inside the traced span.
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
        // The application state monitor is told about start and stop before the framework
        // callbacks run.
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
