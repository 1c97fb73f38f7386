/*
 * Shows the current loan bill and leads to repayment checkout or the bill history. setData creates
 * a LoanBillPresenter and requests the bill; onResume requests it again once that presenter
 * exists, so returning to the screen refreshes it. The presenter answers through showBill, which
 * switches between the empty-state panel and the bill panels and saves the amount for the repay
 * click. The other lifecycle overrides only wrap the superclass calls with NBS instrumentation.
 */
package com.pridatra.mall.loan.funding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.checkout.ah.ms.CheckoutFundingPartyActivity;
import com.pridatra.mall.loan.data.LoanMsBillResponse;
import com.pridatra.mall.route.UrlRouter;

@NBSInstrumented
public class LoanFundingBillActivity extends BaseActivity implements LoanBillContract.BillView{

    @BindView(R.id.ll_not_need_loan)
    LinearLayout llNotNeedLoan;
    @BindView(R.id.ll_need_loan)
    LinearLayout llNeedLoan;
    @BindView(R.id.ll_ms_bill_info)
    LinearLayout llMsBillInfo;
    @BindView(R.id.tv_ms_bill_overdue)
    TextView tvMsBillOverdue;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.iv_no_record)
    ImageView mIvNoRecord;
    @BindView(R.id.tv_no_record)
    TextView mTvRecord;
    @BindView(R.id.btn_go)
    TextView mBtnGo;
    @BindView(R.id.container_no_record)
    LinearLayout mContainerNoRecord;

    @BindView(R.id.tv_repay_bill_date)
    TextView tvRepayBillDate;
    @BindView(R.id.tv_bill_date)
    TextView tvBillDate;
    @BindView(R.id.tv_ms_bill_price)
    TextView tvBillPrice;

    /**
     * Amount text written only by showBill for a non-zero bill; it is null until then, and onClick
     * forwards it unchanged to the funding-party checkout.
     */
    private String billAmount;
    private LoanBillPresenter presenter;

    public static void start(Context context){
        Intent intent = new Intent(context, LoanFundingBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_ms_bill_activity);
        baseLayout.setTitle("");
        baseLayout.setRightTextAndListener("历史账单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                LoanFundingHistoryBillActivity.start(mBaseContext);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setData() {
        presenter = new LoanBillPresenter(this);
        presenter.loadBill();
    }

    @OnClick(R.id.rv_funding_loan)
    public void onClick() {
        CheckoutFundingPartyActivity.start(this, billAmount);
    }

    /**
     * Marking the container clickable makes it consume taps instead of passing them to views
     * beneath it.
     */
    private void showEmptyState(){
        mContainerNoRecord.setVisibility(View.VISIBLE);
        mContainerNoRecord.setClickable(true);
        mTvRecord.setText("暂无账单，去下一单试试吧");
        mBtnGo.setVisibility(View.GONE);
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UrlRouter.navigate(mBaseContext, "", null, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // presenter is null until setData has run, so this reload only happens for a screen whose
        // first load was already started.
        if(presenter != null) {
            presenter.loadBill();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void showBill(LoanMsBillResponse bill) {
        // The early return skips the text fields and billAmount, so they keep the values from an
        // earlier non-zero bill.
        if(bill.amount == 0) {
            llNotNeedLoan.setVisibility(View.GONE);
            llNeedLoan.setVisibility(View.GONE);
            llMsBillInfo.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
            showEmptyState();
            return;
        }
        // Needed on reload, when an earlier zero-amount response may have left the empty-state
        // container visible.
        mContainerNoRecord.setVisibility(View.GONE);
        llMsBillInfo.setVisibility(View.VISIBLE);

        // status 2: nothing to repay
        if(bill.status == 2) {
            llNotNeedLoan.setVisibility(View.VISIBLE);
            llNeedLoan.setVisibility(View.GONE);
            llButtons.setVisibility(View.GONE);
        }else {
            llNotNeedLoan.setVisibility(View.GONE);
            llNeedLoan.setVisibility(View.VISIBLE);
            llButtons.setVisibility(View.VISIBLE);
        }

        // status 1: bill is overdue
        if(bill.status == 1) {
            tvMsBillOverdue.setVisibility(View.VISIBLE);
        }else {
            tvMsBillOverdue.setVisibility(View.GONE);
        }
        tvBillPrice.setText(String.valueOf(bill.amount));
        tvRepayBillDate.setText(bill.repayBillDate);
        tvBillDate.setText(bill.billTime);
        // Uses the same conversion as the price label, so checkout receives exactly the displayed
        // text.
        billAmount = String.valueOf(bill.amount);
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
