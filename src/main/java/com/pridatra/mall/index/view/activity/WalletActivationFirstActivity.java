/*
 * Shows the first wallet-activation page, an explanation with an activate button. When its data
 * loads, and again on each button tap, it calls UserManager.toNextStep with step 1. Only when that
 * call returns false does a tap open the bank-card step and close this page.
 */
package com.pridatra.mall.index.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.UserManager;

/**
 * 钱包激活第一步：说明，点“立即激活”进入第二步（绑定银行卡）；打开时与点“立即激活”时先验证手机号与银行卡
 */
@NBSInstrumented
public class WalletActivationFirstActivity extends BaseActivity {

    public static void start(Activity activity) {
        // Takes an Activity rather than any Context, and adds no extras.
        activity.startActivity(new Intent(activity, WalletActivationFirstActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_activation_first);
        baseLayout.setTitle("钱包激活");
    }

    @Override
    public void setListener() {
        // Only the activate view is wired here; its clicks reach onClick below.
        findViewById(R.id.tv_activation).setOnClickListener(this);
    }

    @Override
    public void setData() {
        // 激活前先验证手机号、再验证银行卡（各步以 isNext 打开下一步），验证完回到本页
        UserManager.getInstance().toNextStep(this, 1);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // 验证未通过时先回到验证，都通过了才去绑卡
        if (v.getId() == R.id.tv_activation && !UserManager.getInstance().toNextStep(this, 1)) {
            // Finishing after opening the second step means back from card binding skips this
            // explanation page.
            WalletActivationSecondActivity.start(this);
            finish();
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
