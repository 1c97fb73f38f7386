package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 订单跟踪：商品图与订单编号；物流记录为空时显示空页面。
 */
@NBSInstrumented
public class OrderTraceActivity extends BaseActivity {

    ImageView ivIcon;
    TextView tvStatus;
    TextView tvOrderNo;
    ListView lvTrace;
    CommonLoadingView clvEmpty;
    LinearLayout llListView;

    public static void start(Activity activity, String orderNo, String iconUrl) {
        Intent intent = new Intent(activity, OrderTraceActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("src", iconUrl);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_trace);
        baseLayout.setTitle("订单跟踪");
        findViewById(R.id.btn_cancel_order).setVisibility(View.GONE);
    }

    @Override
    public void setData() {
        ImageUtils.displayImageDefault(getIntent().getStringExtra("src"), ivIcon);
        tvOrderNo.setText("订单编号：" + getIntent().getStringExtra("orderNo"));
        // No logistics call exists in AuthApi yet, so the trace list stays empty.
        llListView.setVisibility(View.GONE);
        clvEmpty.setVisibility(View.VISIBLE);
        clvEmpty.showEmpty("抱歉，没有任何物流信息", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
