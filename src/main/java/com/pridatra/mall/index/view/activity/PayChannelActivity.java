/*
 * Shows a pending order's amount and a countdown of the remaining payment time; when the countdown
 * finishes, the status panel gives way to the failure panel. Confirm opens checkout for the order
 * number, the order button opens the order list, and back closes the screen. The countdown view is
 * stopped in onDestroy.
 */
package com.pridatra.mall.index.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.checkout.mall.entrance.CheckoutFromMallActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.widget.CountDownTextView;

/**
 * 旧版待支付订单：应付金额、剩余支付时间倒计时，去支付（收银台）或查看订单；超时显示支付失败。
 * Intent 带 orderNo、money、remainTime（毫秒）。
 */
@NBSInstrumented
public class PayChannelActivity extends BaseActivity {

    CountDownTextView tvRemainTime;
    TextView tvMoney;
    TextView tvConfirm;
    TextView tvOrder;
    LinearLayout llPayFail;
    TextView tvBack;
    LinearLayout llPayStatus;
    TextView tvTitleMoney;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_channel);
        baseLayout.setTitle("订单支付");
        String money = getIntent().getStringExtra("money");
        tvTitleMoney.setText("应付金额");
        // A missing amount shows "¥0.00"; any other value is shown as given, with no reformatting.
        tvMoney.setText("¥" + (money == null ? "0.00" : money));
        llPayFail.setVisibility(View.GONE);
    }

    @Override
    public void setData() {
        // remainTime is in milliseconds; a missing extra gives 0.
        tvRemainTime.setRestTime(getIntent().getLongExtra("remainTime", 0));
        tvRemainTime.startCount(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onFinish() {
                // 超过支付时间，订单失效
                llPayStatus.setVisibility(View.GONE);
                llPayFail.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Unlike the result screens, this one stays open under checkout and under the
                // order list.
                CheckoutFromMallActivity.start(this, getIntent().getStringExtra("orderNo"));
                break;
            case R.id.tv_order:
                MyOrderActivity.start(this, "0");
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // The countdown view is wound down before super.onDestroy, while the screen still exists.
        tvRemainTime.onDestory();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
