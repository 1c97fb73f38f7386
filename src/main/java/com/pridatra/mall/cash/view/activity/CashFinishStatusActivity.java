/*
 * Shows the outcome of a cash loan request from three extras that start puts: a success flag, the
 * amount and a failure message. setData picks the icon, title, hints and buttons from the flag.
 * Only on success does it show the three-step timeline, with the current time as the submission
 * time. Any click closes the screen, so both buttons lead back to whatever screen lies below it.
 */
package com.pridatra.mall.cash.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.widget.ClickEnabledTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 取现结果：提交成功时显示申请、审核、到账三步，失败时显示原因。
 */
@NBSInstrumented
public class CashFinishStatusActivity extends BaseActivity {

    /**
     * setData dereferences all of these views, and nothing in this class assigns them.
     */
    ImageView ivStatus;
    TextView tvStatus;
    TextView tvHintMid;
    TextView tvDateBottom;
    TextView tvHintBottom;
    ClickEnabledTextView tvBtnTop;
    ClickEnabledTextView tvBack;
    TextView tvDateNameBottom;
    TextView tvDateTop;
    TextView tvDateMid;
    LinearLayout llBottom;
    TextView tvDateNameTop;
    TextView tvDateNameMid;
    LinearLayout llDateMid;
    LinearLayout llDate;

    public static void start(Activity activity, boolean success, String amount, String message) {
        Intent intent = new Intent(activity, CashFinishStatusActivity.class);
        intent.putExtra("success", success);
        intent.putExtra("amount", amount);
        intent.putExtra("message", message);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash_finish_status);
        baseLayout.setTitle("取现结果");
    }

    @Override
    public void setData() {
        // A missing extra reads as false, so the screen falls back to the failure layout.
        boolean success = getIntent().getBooleanExtra("success", false);
        ivStatus.setImageResource(success ? R.drawable.checkout_icon_result_success : R.drawable.checkout_icon_result_fail);
        tvStatus.setText(success ? "借款申请已提交" : "借款申请失败");
        // On success the amount string is wrapped, e.g. amount 5000 shows as 借款金额：5000元; on
        // failure the message extra is shown as it is.
        tvHintMid.setText(success ? "借款金额：" + getIntent().getStringExtra("amount") + "元" : getIntent().getStringExtra("message"));
        llDate.setVisibility(success ? View.VISIBLE : View.GONE);
        tvDateNameTop.setText("申请提交");
        // The timestamp comes from the device clock at the moment the screen fills in; the review
        // and payout steps stay blank.
        tvDateTop.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        tvDateNameMid.setText("审核中");
        tvDateMid.setText("");
        tvDateNameBottom.setText("放款到账");
        tvDateBottom.setText("");
        tvHintBottom.setText(success ? "审核通过后将放款至您的银行卡" : "");
        tvBtnTop.setVisibility(success ? View.GONE : View.VISIBLE);
        tvBtnTop.setText("重新申请");
        tvBack.setText("返回");
    }

    @Override
    public void onClick(View v) {
        // Every click ends in finish, whichever view was tapped, so the retry button only returns
        // to the previous screen.
        super.onClick(v);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
