/*
 * Shows the wallet activation outcome passed in by start(). The success flag chooses the status
 * text, the bottom hint and whether the set-transaction-password button shows, and a non-empty
 * message replaces the middle hint. Every limit-related view is hidden. Tapping the button opens
 * TransactionPwdActivity for the current user and closes this screen.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.UserManager;

/**
 * 钱包激活结果：成功时可去设置交易密码；失败时显示原因。
 */
@NBSInstrumented
public class ActivationStatusActivity extends BaseActivity {

    TextView tvSetTransactionPwd;
    ImageView ivStatus;
    TextView tvHintBottom;
    TextView tvHintMid;
    LinearLayout llDate;
    TextView tvGlobleLimit;
    TextView tvCyLimit;
    TextView tvPosLimit;
    TextView tvStatus;
    TextView tvLimitHint;

    /**
     * The extras "success" and "message" are read back in initView; message may be empty or null,
     * and then a default hint for the outcome is shown instead.
     */
    public static void start(Context context, boolean success, String message) {
        Intent intent = new Intent(context, ActivationStatusActivity.class);
        intent.putExtra("success", success);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activation_status);
        baseLayout.setTitle("激活结果");
        boolean success = getIntent().getBooleanExtra("success", false);
        String message = getIntent().getStringExtra("message");
        tvStatus.setText(success ? "激活成功" : "激活失败");
        // Example: success with message "" shows "会员钱包已激活", failure with a null message shows
        // "请稍后重试", and any non-empty message is shown as is whatever the outcome.
        tvHintMid.setText(TextUtils.isEmpty(message) ? (success ? "会员钱包已激活" : "请稍后重试") : message);
        // On failure the bottom hint is blank and the password button is gone, so leaving the page
        // is the only action.
        tvHintBottom.setText(success ? "为了您的资金安全，请设置交易密码" : "");
        tvSetTransactionPwd.setVisibility(success ? View.VISIBLE : View.GONE);
        // 额度在授信结果中显示，本页不展示
        llDate.setVisibility(View.GONE);
        tvGlobleLimit.setVisibility(View.GONE);
        tvCyLimit.setVisibility(View.GONE);
        tvPosLimit.setVisibility(View.GONE);
        tvLimitHint.setVisibility(View.GONE);
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        // Click handling sits between the instrumentation enter and exit calls; new branches
        // belong between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_set_transaction_pwd) {
            TransactionPwdActivity.start(this, UserManager.getInstance().getUserId());
            // Finishing here means going back from the password screen does not land on this
            // result page again.
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole of the base creation falls inside
        // the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
