package com.pridatra.mall.auth.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthProtocolTextUtils;
import com.pridatra.mall.auth.data.AuthProtocolsBean;
import com.pridatra.mall.auth.result.AuthResultActivity;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.increase.result.IncreaseResultActivity;

import java.util.List;

/**
 * Credit protocols to agree to after the bank-card step (or after a limit-increase submit); agreeing
 * goes on to the audit result (or the increase result).
 */
@NBSInstrumented
public class AuthProtocolActivity extends BaseActivity {

    TextView tvProtocolHint;
    TextView tvProtocols;

    public static void start(FragmentActivity activity, List<AuthProtocolsBean> protocols) {
        launch(activity, protocols, false);
    }

    public static void startIncrease(FragmentActivity activity, List<AuthProtocolsBean> protocols) {
        launch(activity, protocols, true);
    }

    private static void launch(FragmentActivity activity, List<AuthProtocolsBean> protocols, boolean increase) {
        Intent intent = new Intent(activity, AuthProtocolActivity.class);
        intent.putExtra("EXTRA_PROTOCOLS", new Gson().toJson(protocols));
        intent.putExtra("EXTRA_INCREASE", increase);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.auth_protocol_activity);
        baseLayout.setTitle("授信协议");
        tvProtocolHint = (TextView) findViewById(R.id.tv_protocol_hint);
        tvProtocols = (TextView) findViewById(R.id.tv_protocols);
        findViewById(R.id.btn_protocol_confirm).setOnClickListener(this);
    }

    @Override
    public void setData() {
        List<AuthProtocolsBean> protocols = new Gson().fromJson(getIntent().getStringExtra("EXTRA_PROTOCOLS"),
                new TypeToken<List<AuthProtocolsBean>>() {
                }.getType());
        tvProtocolHint.setText(AuthProtocolTextUtils.protocolHint);
        AuthProtocolTextUtils.setProtocolText(tvProtocols, protocols);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (getIntent().getBooleanExtra("EXTRA_INCREASE", false)) {
            IncreaseResultActivity.launch(this);
        } else {
            AuthResultActivity.start(this, 0, "");
        }
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
