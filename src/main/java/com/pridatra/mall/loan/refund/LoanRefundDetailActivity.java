/*
 * Shows one refund's details. start() puts the refund id into the intent, setData() creates the
 * presenter and asks it to load that id, and the presenter later calls showDetail() with the
 * response payload to fill six text views. Those views belong to the layout set in initView(), so
 * they must exist before showDetail() runs. The lifecycle overrides at the end wrap each platform
 * call with NetworkBench agent hooks.
 */
package com.pridatra.mall.loan.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pridatra.mall.loan.data.LoanRefundDetailResponse;
import com.pridatra.mall.utils.StringUtils;

/**
 * 还款 - 还款详情
 */

@NBSInstrumented
public class LoanRefundDetailActivity extends BaseActivity implements LoanRefundDetailContract.DetailView2 {

    @BindView(R.id.tv_refund_amount)
    TextView mTvRefundAmount;
    @BindView(R.id.tv_refund_state)
    TextView mTvRefundState;
    @BindView(R.id.tv_refund_info)
    TextView mTvRefundInfo;
    @BindView(R.id.tv_refund_order_no)
    TextView mTvRefundOrderNo;
    @BindView(R.id.tv_refund_date)
    TextView mTvRefundDate;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;

    /**
     * Assigned only in setData(); loadDetail is reached only through this field.
     */
    LoanRefundDetailContract.DetailPresenter presenter;

    /**
     * The refund id travels as a String extra under EXTRA_REFUND_ID, and setData() reads the same
     * key, so both places must change together.
     */
    public static void start(Context context, String refundId) {
        Intent intent = new Intent(context, LoanRefundDetailActivity.class);
        intent.putExtra("EXTRA_REFUND_ID", refundId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_refund_activity_detail);
    }

    @Override
    public void setData() {
        presenter = new LoanRefundDetailPresenter(this);
        baseLayout.setTitle("");

        // A missing extra makes getStringExtra return null, and that null goes to the presenter
        // unchanged.
        String refundId = getIntent().getStringExtra("EXTRA_REFUND_ID");
        presenter.loadDetail(refundId);
    }

    @Override
    public void showDetail(LoanRefundDetailResponse data) {
        // A null payload closes the screen instead of leaving the fields blank.
        if (data == null) {
            finish();
            return;
        }

        // 还款金额
        mTvRefundAmount.setText(StringUtils.formatAmount(data.refundAmt));

        // 还款状态
        mTvRefundState.setText(formatStatus(data.status));

        // refundInfo is shown exactly as received, with no formatting like the amount or the
        // status get.
        mTvRefundInfo.setText(data.refundInfo);

        // 交易单号
        mTvRefundOrderNo.setText(String.valueOf(data.refundId));

        // 还款时间
        mTvRefundDate.setText(data.refundDate);

        // 商品订单号
        mTvOrderNo.setText(String.valueOf(data.originOrderId));
    }

    /**
     * Turns the backend status code into display text. A null or empty code returns early, the
     * codes "1", "2" and "3" each have their own branch, and any other code, such as "4", is
     * returned unchanged so an unknown state still shows something.
     */
    private String formatStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }

        switch (status) {
            case "1":
                return "";
            case "2":
                return "";
            case "3":
                return "";
            default:
                return status;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and is closed after it, so the timing covers the
        // whole create work of the base class.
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
