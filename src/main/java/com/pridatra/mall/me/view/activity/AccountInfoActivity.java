/*
 * Shows the signed-in user's account summary (avatar, nickname, masked phone and real-name status)
 * and opens the security center and help/feedback screens. initView sets the layout and title, and
 * setListener sends clicks on the two entry rows to this activity's onClick. onResume reads
 * UserManager again through showAccount, so the summary is rebuilt each time the screen comes to
 * the front. The other lifecycle overrides only wrap their super calls with the instrumentation
 * library's begin, end and state hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.GlideLoader;
import com.pridatra.mall.utils.UserManager;

/**
 * 账户信息：头像、昵称、手机号、实名状态；安全中心与帮助反馈的入口。
 */
@NBSInstrumented
public class AccountInfoActivity extends BaseActivity {

    /**
     * Row that holds the avatar and nickname views; showAccount looks both up inside it instead of
     * searching the whole activity.
     */
    LinearLayout llAccountIcon;

    /**
     * Takes no extras, because everything shown is read from UserManager rather than from the
     * intent.
     */
    public static void start(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, AccountInfoActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_info);
        baseLayout.setTitle("账户信息");
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both rows go to onClick below, which chooses the target by view id.
        findViewById(R.id.tv_security_center).setOnClickListener(this);
        findViewById(R.id.tv_help_feedback).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Refreshing here rather than in setData means changes made on other screens show up once
        // the user comes back.
        showAccount();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Left empty because there is nothing to fetch: showAccount reads the local UserManager on
     * every resume.
     */
    @Override
    public void setData() {
    }

    private void showAccount() {
        UserManager user = UserManager.getInstance();
        ImageView avatar = (ImageView) llAccountIcon.findViewById(R.id.iv_account_avatar);
        // Glide is called only when there is a non-empty URL. Otherwise the avatar keeps the image
        // the layout gave it. CircleCrop rounds the picture, and the placeholder shows while it
        // loads.
        if (!TextUtils.isEmpty(user.getAvatarUrl())) {
            GlideLoader.loadWithOptions(mBaseContext, user.getAvatarUrl(),
                    new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.ic_default_avatar), avatar);
        }
        ((TextView) llAccountIcon.findViewById(R.id.tv_account_nickname)).setText(user.getNickName());
        // The regex keeps the first three and last four digits and puts four stars between them.
        // For example, 13812345678 becomes 138****5678, because the greedy \d* backs off to leave
        // exactly four digits for the second group. Input with fewer than seven digits does not
        // match and is shown as it is. A null mobile gives an empty suffix.
        String mobile = user.getMobile();
        ((TextView) findViewById(R.id.tv_account_mobile)).setText("手机号　"
                + (mobile == null ? "" : mobile.replaceAll("(\\d{3})\\d*(\\d{4})", "$1****$2")));
        ((TextView) findViewById(R.id.tv_account_real_name)).setText("实名认证　"
                + (user.isRealNameAuthed() ? "已认证" : "未认证"));
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // super.onClick runs first, so the base class sees every click before the id switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_security_center:
                SecurityCenterActivity.start(mBaseContext);
                break;
            case R.id.tv_help_feedback:
                HelpFeedbackActivity.start(mBaseContext);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so all of the base class's creation work falls
        // inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is recorded, then the event is passed on unchanged.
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
    protected void onStart() {
        // The state monitor hears about the start before super.onStart; in onStop it hears about
        // the stop in the same order.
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
