/*
 * Shows the outcome of a phone recharge from the values that start packs into the launching
 * Intent. setData reads the success flag and uses it to pick the icon, heading, bottom hint and
 * top button text. The message fills the middle hint: as an order number on success, or as the
 * failure reason. Tapping either button closes the page, and the top button first opens a fresh
 * recharge page.
 */
package com.pridatra.mall.recharge.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.recharge.view.fragment.RechargeActivity;
import com.pridatra.mall.widget.ClickEnabledTextView;

/**
 * 充值结果：成功时显示号码、面额和订单号，失败时显示原因；可继续充值或返回。
 */
@NBSInstrumented
public class RechargeStatusActivity extends BaseActivity {

    ClickEnabledTextView tvBtnTop;
    ClickEnabledTextView tvBack;
    ImageView ivStatus;
    TextView tvStatus;
    TextView tvHintMid;
    TextView tvDateTop;
    TextView tvDateMid;
    TextView tvHintBottom;

    /** message is the order number on success and the failure reason otherwise. */
    public static void start(Activity activity, boolean success, String phone, String goodsName, String message) {
        Intent intent = new Intent(activity, RechargeStatusActivity.class);
        // These extra keys must match the ones setData reads; a missing "success" extra reads as
        // false, so the page then shows the failure layout.
        intent.putExtra("success", success);
        intent.putExtra("phone", phone);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("message", message);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_status);
        baseLayout.setTitle("充值结果");
    }

    @Override
    public void setData() {
        boolean success = getIntent().getBooleanExtra("success", false);
        String message = getIntent().getStringExtra("message");
        ivStatus.setImageResource(success ? R.drawable.checkout_icon_result_success : R.drawable.checkout_icon_result_fail);
        tvStatus.setText(success ? "充值已提交" : "充值失败");
        // Despite their names, tvDateTop carries the phone number line and tvDateMid the face
        // value line.
        tvDateTop.setText("充值号码：" + getIntent().getStringExtra("phone"));
        tvDateMid.setText("充值面额：" + getIntent().getStringExtra("goodsName"));
        tvHintMid.setText(success ? "订单号：" + message : message);
        tvHintBottom.setText(success ? "预计10分钟内到账，请留意运营商短信" : "请稍后重试");
        tvBtnTop.setText(success ? "继续充值" : "重新充值");
        tvBack.setText("返回");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_btn_top) {
            RechargeActivity.start(mBaseContext);
        }
        // Every click that reaches this point closes the page, whichever view was tapped.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end marker is set after it, so the
        // measured span covers the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
