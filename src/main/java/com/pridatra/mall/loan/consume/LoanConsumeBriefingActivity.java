/*
 * Shows the summary of one installment purchase, identified by its origin order id. start puts
 * that id into the Intent, and setData creates BriefPresenterImpl and asks it for the brief. The
 * presenter answers through showBrief, which fills every field, or closes the screen when there is
 * nothing to show. When the response allows it, tapping the order number row opens
 * OrderDetailActivity for the same order. The lifecycle overrides report each stage to the NBS
 * instrumentation library around the superclass call.
 */
package com.pridatra.mall.loan.consume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.loan.data.LoanConsumeBriefResponse;
import com.pridatra.mall.order.detail.OrderDetailActivity;
import com.pridatra.mall.utils.StringUtils;

/**
 * 分期简报
 */
@NBSInstrumented
public class LoanConsumeBriefingActivity extends BaseActivity implements LoanConsumeBriefContract
        .BriefView {

    @BindView(R.id.tv_consume_amount)
    TextView mTvConsumeAmount;
    @BindView(R.id.tv_contract_no)
    TextView mTvContractNo;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_info)
    TextView mTvOrderInfo;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_installment_info)
    TextView mTvInstallmentInfo;
    @BindView(R.id.tv_repay_date)
    TextView mTvRepayDate;
    @BindView(R.id.tv_repay_state)
    TextView mTvRepayState;
    @BindView(R.id.tv_consume_channel)
    TextView mTvConsumeChannel;
    @BindView(R.id.tv_create_date)
    TextView mTvCreateDate;
    @BindView(R.id.iv_order_No_detail)
    ImageView ivOrderDetail;
    @BindView(R.id.ll_order_No)
    LinearLayout orderNoLayout;
    @BindView(R.id.tv_order_amount)
    TextView     mTvOrderAmount;
    LoanConsumeBriefContract.BriefPresenter presenter;

    /**
     * The extra key must match the one read in setData; a missing extra reaches requestBrief as
     * null.
     */
    public static void start(Context context, String originOrderId) {
        Intent intent = new Intent(context, LoanConsumeBriefingActivity.class);
        intent.putExtra("EXTRA_ORIGIN_ORDER_ID", originOrderId);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_consume_activity_briefing);
    }

    @Override
    public void setData() {
        presenter = new BriefPresenterImpl(this);
        baseLayout.setTitle("消费详情");
        presenter.requestBrief(getIntent().getStringExtra("EXTRA_ORIGIN_ORDER_ID"));
    }

    @Override
    public void showBrief(final LoanConsumeBriefResponse response) {
        // A null response closes the screen instead of leaving empty fields.
        if (response == null) {
            finish();
            return;
        }
        // The paid amount fills both the order amount field and the consume amount field.
        mTvOrderAmount.setText(StringUtils.format(response.payAmt));
        mTvRepayState.setText(describeStatus(response.status));
        mTvConsumeAmount.setText(StringUtils.format(response.payAmt));
        mTvContractNo.setText(String.valueOf(response.contractNo));
        mTvOrderNo.setText(String.valueOf(response.originOrderId));
        mTvOrderInfo.setText(response.goodsName);
        mTvPayType.setText(response.payType);
        // The count is wrapped as "分N期", so 12 shows "分12期".
        mTvInstallmentInfo.setText("分" + response.loanNumbers + "期");
        mTvRepayDate.setText(response.repayDate);
        mTvConsumeChannel.setText(response.source);
        mTvCreateDate.setText(response.createTime);
        // Only a showOrderInfo of exactly 1 shows the arrow icon and makes the row open the order
        // detail; any other value hides the icon.
        if (response.showOrderInfo == 1) {
            ivOrderDetail.setVisibility(View.VISIBLE);
            orderNoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the navigation so the instrumentation
                    // library records the click as one action.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    OrderDetailActivity.start(mBaseContext, response.originOrderId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            ivOrderDetail.setVisibility(View.GONE);
        }

    }

    /**
     * Maps the status code to a label: null gives "未知", "2" gives "已结清", and "0", "1" or any other
     * string gives "未结清".
     */
    private String describeStatus(String status) {
        if (status == null) {
            return "未知";
        }
        switch (status) {
            case "0":
                return "未结清";
            case "1":
                return "未结清";
            case "2":
                return "已结清";
            default:
                return "未结清";
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the work done inside it is covered; the end mark
        // follows it.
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
        // The stop is reported before super.onStop runs, and no end mark follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
