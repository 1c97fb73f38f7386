/*
 * Static notice screen saying the product has been taken off sale: initView sets the layout and
 * title, and setData fills the base layout's off-the-shelf empty state with the message. Nothing
 * is read from the Intent.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;

/**
 * 商品已下架的提示页。
 */
@NBSInstrumented
public class OfftheShelfActivity extends BaseActivity {

    /**
     * Takes no extras, so every launch shows the same notice.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OfftheShelfActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_off_the_shelf);
        baseLayout.setTitle("商品详情");
    }

    @Override
    public void setData() {
        baseLayout.showOffTheShelfEmpty(0, 0, "抱歉，该商品已下架");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
