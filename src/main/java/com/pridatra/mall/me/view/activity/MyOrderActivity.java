/*
 * Order list shown as an H5 page inside the shared web-view screen. start stores the wanted tab as
 * the orderState extra, getWebviewUrl puts it into the query string, and createWebViewFragment
 * loads that URL with the title from getActivityTitle.
 */
package com.pridatra.mall.me.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.mall.base.web.BaseWebViewActivity;
import com.pridatra.mall.base.web.BaseWebViewFragment;
import com.pridatra.mall.base.web.JsWebViewFragment;

/**
 * 我的订单：H5 订单中心，orderState 选中页签（"0" 全部，"1" 待付款，"2" 待付首付，"4" 待收货）。
 */
@NBSInstrumented
public class MyOrderActivity extends BaseWebViewActivity {

    public static void start(Context context, String orderState) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        // A null or empty state becomes "0", so the query string always carries a value.
        intent.putExtra("orderState", TextUtils.isEmpty(orderState) ? "0" : orderState);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean needCloseImage() {
        return false;
    }

    @Override
    public BaseWebViewFragment createWebViewFragment() {
        return JsWebViewFragment.newInstance(getWebviewUrl(), getActivityTitle(), false);
    }

    @Override
    public void afterInitView() {
    }

    @Override
    public String getWebviewUrl() {
        // Example: orderState "4" yields the H5 base URL followed by "order/list?orderState=4".
        return ApiConfig.getH5Url() + "order/list?orderState=" + getIntent().getStringExtra("orderState");
    }

    @Override
    public String getActivityTitle() {
        return "我的订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
