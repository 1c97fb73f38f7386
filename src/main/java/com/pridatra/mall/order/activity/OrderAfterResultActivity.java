/*
 * Final screen of the after-sale request. It shows a message with a success or failure icon and
 * sends the user to the main screen on back. start passes the message and a result type as extras.
 * initView reads them into title and resultType, and onCreate applies them after its super call
 * returns. The toolbar back arrow calls onBackPressed, which opens MainActivity instead of closing
 * this screen.
 */
package com.pridatra.mall.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.index.view.activity.MainActivity;

@NBSInstrumented
public class OrderAfterResultActivity extends BasePermissionActivity {
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvTitle;

    /**
     * Filled from AFTER_RESULT_TITLE. A null or empty value leaves the text the layout already
     * shows.
     */
    private String title;
    /**
     * The value 1 shows the success icon. Any other value, including the default 0 when the extra
     * is absent, shows the failure icon.
     */
    private int resultType;

    /**
     * Nothing is loaded here; all content comes from the intent extras.
     */
    @Override
    public void setData() {
    }

    /**
     * The layout, title and result fields are applied only after super.onCreate returns. They
     * therefore depend on title and resultType having been filled by then; otherwise they keep
     * null and 0, which shows the failure icon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_after_result);
        baseLayout.setTitle("售后申请");
        // The back arrow is made visible here and routed to onBackPressed, so it also leads to
        // MainActivity.
        baseLayout.backImage.setVisibility(View.VISIBLE);
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (resultType == 1) {
            ivResult.setImageResource(R.drawable.ic_auth_success);
        } else {
            ivResult.setImageResource(R.drawable.ic_auth_failed);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Does not call the inherited method, so back opens MainActivity instead of following the
     * inherited back handling.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(mBaseContext);
    }

    /**
     * A missing AFTER_RESULT_TYPE extra gives 0, which onCreate treats as failure.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("AFTER_RESULT_TITLE");
        resultType = getIntent().getIntExtra("AFTER_RESULT_TYPE", 0);
    }

    /**
     * Uses the same keys that initView reads. For example, start(context, msg, 1) shows msg with
     * the success icon.
     */
    public static void start(Context context, String msg, int resultType) {
        Intent intent = new Intent(context, OrderAfterResultActivity.class);
        intent.putExtra("AFTER_RESULT_TITLE", msg);
        intent.putExtra("AFTER_RESULT_TYPE", resultType);
        context.startActivity(intent);
    }

    /**
     * Returns the inherited result unchanged.
     */
    @Override
    protected boolean translateStatusBar() {
        return super.translateStatusBar();
    }

    /**
     * Reports the key code to instrumentation, then leaves the handling to the inherited method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides wrap each super call in instrumentation marks. onStart and onStop
     * also notify the application state monitor.
     */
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

    /**
     * Only the stop notice is sent, before the super call; no end mark follows.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
