/*
 * Shows one transaction's details. start puts an id into the "orderId" extra, and setData reads it
 * back with the current user id and asks TransactionDetailPresenter for the detail. The presenter
 * answers through showTransactionDetail, which fills the text views and keeps the contract number.
 * onCreditDetail later hands that number to CreditDetailActivity, so the credit detail opens only
 * after a detail has arrived.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.presenter.TransactionDetailPresenter;
import com.pridatra.mall.me.view.contract.TransactionDetailView;
import com.pridatra.mall.model.bean.response.TransactionDetailResponse;
import com.pridatra.mall.utils.UserManager;

/**
 * 交易详情：合同号、商品、金额、期数、状态，"分期明细"进入 CreditDetailActivity。
 */
@NBSInstrumented
public class TransactionDetailActivity extends BaseActivity implements TransactionDetailView {

    /**
     * This class never assigns these views; showTransactionDetail only writes text into them.
     */
    TextView tvCreditNo;
    TextView tvGoodsName;
    LinearLayout llGoosName;
    TextView tvMoney;
    TextView tvDate;
    TextView tvStatus;
    LinearLayout llCreditDetail;
    TextView tvTransactionType;
    TextView tvPayDate;
    TextView tvPayStatus;

    private TransactionDetailPresenter presenter;
    /**
     * Stays null until a non-null detail arrives, and onCreditDetail does nothing while it is
     * null.
     */
    private String contractNo;

    /**
     * Both callers shown here pass a contract number as this orderId.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, TransactionDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_detail);
        baseLayout.setTitle("交易详情");
        // initPresenters returns this field, so it returns null if it is called before initView.
        presenter = new TransactionDetailPresenter(this);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
        presenter.loadTransactionDetail(UserManager.getInstance().getUserId(), getIntent().getStringExtra("orderId"));
    }

    @Override
    public void showTransactionDetail(TransactionDetailResponse detail) {
        // A null detail leaves every view and contractNo as they were.
        if (detail == null) {
            return;
        }
        contractNo = detail.contractNo;
        tvCreditNo.setText(detail.contractNo);
        tvGoodsName.setText(detail.goodsName);
        // Amounts are shown as received with a ¥ prefix and no formatting, e.g. creditAmount
        // "1200.00" gives "¥1200.00".
        tvMoney.setText("¥" + detail.creditAmount);
        // The instalment count gets a 期 suffix, e.g. paymentNum 12 gives "12期".
        tvDate.setText(detail.paymentNum + "期");
        tvStatus.setText(detail.creditStatus);
        tvTransactionType.setText("¥" + detail.lastAmount);
        tvPayDate.setText(detail.dueDate);
        tvPayStatus.setText(detail.creditStatus);
    }

    public void onCreditDetail() {
        if (contractNo != null) {
            CreditDetailActivity.start(mBaseContext, contractNo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the base class setup falls
        // inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
