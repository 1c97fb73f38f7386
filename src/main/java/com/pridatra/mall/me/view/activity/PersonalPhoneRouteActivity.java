/*
 * Asks the user whether the phone number bound to an account can still receive text messages, then
 * routes to one of two recovery screens. launch passes the account and user name as extras;
 * initView copies them into fields, shows the layout and builds a coloured prompt around the
 * number. A tap on either choice passes those same fields on. The remaining overrides wrap the
 * lifecycle and key callbacks with NBS tracing calls around the super call.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;

@NBSInstrumented
public class PersonalPhoneRouteActivity extends BaseActivity {

    @BindView(R.id.rl_container_receivable)
    RelativeLayout mRlContainerReceivable;
    @BindView(R.id.rl_container_unreceivable)
    RelativeLayout mRlContainerUnreceivable;
    @BindView(R.id.tv_warming)
    TextView mTvWarming;
    private String account;
    private String userName;

    /**
     * The extra keys written here are the ones initView reads back; either value may be null.
     */
    public static void launch(Activity self, String account, String userName) {
        Intent intent = new Intent(self, PersonalPhoneRouteActivity.class);
        intent.putExtra("EXTRA_ACCOUNT", account);
        intent.putExtra("EXTRA_USER_NAME", userName);
        self.startActivity(intent);
    }

    @Override
    public void initView(Bundle state) {
        Intent intent = getIntent();
        this.account = intent.getStringExtra("EXTRA_ACCOUNT");
        this.userName = intent.getStringExtra("EXTRA_USER_NAME");
        // The extras are read first and the prompt is built last, since updateWarmingText writes
        // into mTvWarming, a view from this layout.
        setContentView(R.layout.activity_personal_phone_route);
        baseLayout.setTitle("找回登录密码");
        updateWarmingText();
    }

    @Override
    public void setData() {

    }

    /**
     * Colours the prompt in three spans: the 7-character lead-in grey, the number dark, and the
     * rest grey. With an 11-character account the spans cover 0–7, 7–18 and 18–26, since the tail
     * is 8 characters.
     */
    private void updateWarmingText() {
        // A null account would put the text "null" into the prompt and make account.length()
        // throw, so it becomes an empty string instead.
        if (TextUtils.isEmpty(account)) {
            account = "";
        }
        String tip = "你绑定的手机号" + account + "是否可以接受短信";
        SpannableString ss = new SpannableString(tip);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_b1b1b1)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_434343)), 7, 7 + account.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_b1b1b1)), 7 + account.length(), tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWarming.setText(ss);
    }

    /**
     * Both choices reuse the account field taken from the intent; only the unreceivable path also
     * passes userName.
     */
    @OnClick({R.id.rl_container_receivable, R.id.rl_container_unreceivable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_container_receivable:
                // 可接受
                ModifyPhoneSingleActivity.launchOld(this, account);
                break;
            case R.id.rl_container_unreceivable:
                // 无法接收
                PersonalVerificationCenterActivity.launch(this, account, userName);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the whole base
        // creation step falls inside the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
