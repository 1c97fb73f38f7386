/*
 * Shows an order payment result built from intent extras. The success flag toggles the success and
 * failure panels, and each detail row shows only when its extra is non-empty. The buttons lead to
 * the order list or the repayment page, and each closes this screen.
 */
package com.pridatra.mall.index.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.me.view.activity.RepaymentActivity;

/**
 * 旧版订单支付结果：成功时显示支付金额、首付、分期期数与最近还款日（各项有值才显示）；失败时显示失败页。
 * Intent 带 success、price、downPayment、paymentNum、latestDate。
 */
@NBSInstrumented
public class OrderPayResultActivity extends BaseActivity {

    LinearLayout llPaySuccess;
    LinearLayout llPayFail;
    LinearLayout llPayPrice;
    TextView tvPayPrice;
    LinearLayout llIniypay;
    TextView tvIniypay;
    LinearLayout llPaymentNum;
    TextView tvPaymentNum;
    LinearLayout llLatestDate;
    TextView tvLatestDate;
    TextView tvPaymentHint;
    TextView tvOpenPpm;
    TextView tvCheckOrder;
    TextView tvPaySuccess;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_pay_result);
        baseLayout.setTitle("支付结果");
        boolean success = getIntent().getBooleanExtra("success", false);
        llPaySuccess.setVisibility(success ? View.VISIBLE : View.GONE);
        llPayFail.setVisibility(success ? View.GONE : View.VISIBLE);
        tvPaySuccess.setText(success ? "支付成功" : "支付失败");
        // Rows are filled whatever the outcome; visibility depends only on each extra being empty
        // or not.
        showRow(llPayPrice, tvPayPrice, getIntent().getStringExtra("price"));
        showRow(llIniypay, tvIniypay, getIntent().getStringExtra("downPayment"));
        showRow(llPaymentNum, tvPaymentNum, getIntent().getStringExtra("paymentNum"));
        showRow(llLatestDate, tvLatestDate, getIntent().getStringExtra("latestDate"));
        // The repayment hint follows the latest-date row: latestDate "" or missing hides the row
        // and therefore the hint.
        tvPaymentHint.setVisibility(llLatestDate.getVisibility());
        tvOpenPpm.setVisibility(View.GONE);
    }

    /**
     * The text is set even when the row is hidden, null included.
     */
    private static void showRow(View row, TextView value, String text) {
        row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        value.setText(text);
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_check_order:
                MyOrderActivity.start(this, "0");
                // Finishing keeps this result page off the back stack below the order list.
                finish();
                break;
            case R.id.tv_repay:
                RepaymentActivity.start(this);
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
