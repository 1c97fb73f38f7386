/*
 * Shows the confirmation page reached after a transaction password is saved; it only sets its
 * layout and title, and closes itself when the back text is tapped.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;

/**
 * 交易密码设置成功
 */
@NBSInstrumented
public class SetPwdStatusActivity extends BaseActivity {

    TextView tvBack;

    /**
     * Opens the page from any Context with no extras, since nothing here reads the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPwdStatusActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pwd_status);
        baseLayout.setTitle("设置成功");
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the back view's id is handled; a click on any other view routed to this activity
        // does nothing.
        if (v.getId() == R.id.tv_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // traced span, which activityCreateEndIns closes once it returns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
