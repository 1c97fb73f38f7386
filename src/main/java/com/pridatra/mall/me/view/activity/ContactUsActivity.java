/*
 * Activity for the about screen: it shows the app's version name and opens a privacy-policy page,
 * a statement page, or the device's app market when one of three rows is tapped. Butter Knife
 * fills the annotated view fields and routes clicks on the three rows to onClick, through the
 * generated ContactUsActivity_ViewBinding. BaseActivity calls initView to inflate the layout and
 * later setData to fill it, so views are read only after the layout exists. Each lifecycle
 * override wraps the super call with NBS instrumentation begin/end calls.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.StringUtils;

@NBSInstrumented
public class ContactUsActivity extends BaseActivity {

    /**
     * Package-private rather than private so that the generated binding class in this package can
     * assign it.
     */
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.ll_shengming)
    LinearLayout llShengming;
    @BindView(R.id.ll_pingfen)
    LinearLayout llPingfen;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;

    /**
     * Static entry point: callers pass the launching activity, and no extras are put in the
     * intent.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ContactUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact_us);
        // The title goes through baseLayout, which BaseActivity provides, not through the
        // activity's own title.
        baseLayout.setTitle("关于示例商城");
    }

    @Override
    public void setData() {
        String versionName = AppUtils.getVersionName();
        // When the version name is null or empty the TextView keeps whatever text the layout gives
        // it.
        if (StringUtils.isNotEmpty(versionName)) {
            tvVersionName.setText(versionName);
        }
    }

    @OnClick({R.id.ll_yinsi, R.id.ll_pingfen, R.id.ll_shengming})
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The base class handles the click first, and then the switch picks the action by view id;
        // other ids fall through without action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_yinsi:
                CustomWebViewActivity.start
                        (mBaseContext, "http://docs.store.example/store-doc/#/store-privacy-policy", "隐私政策");
                break;
            case R.id.ll_pingfen:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Starts the market in its own task rather than on top of this activity's back
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mBaseContext, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.ll_shengming:
                CustomWebViewActivity.start
                        (mBaseContext, "http://docs.store.example/store-doc/#/store-user-register-agreement", "特别声明");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        // Instrumentation calls bracket each super lifecycle call, with the begin call before
        // super and the end call after it, so the recorded span covers only the framework work.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // onStop reports only the stop to the state monitor, with no end call after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
