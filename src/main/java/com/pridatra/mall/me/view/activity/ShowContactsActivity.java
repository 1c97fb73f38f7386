/*
 * Read-only view of one contact: start puts the relationship, name and phone into the intent, and
 * setData copies each into its text view. The lifecycle overrides only report to the NBS agent
 * around the superclass calls.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;

/**
 * 查看一位联系人：关系、姓名、手机号。
 */
@NBSInstrumented
public class ShowContactsActivity extends BaseActivity {

    /**
     * Display-only; nothing on this screen reads their text back.
     */
    TextView etContactsRelationship;
    TextView etContactsName;
    TextView etContactsPhone;

    /**
     * The keys "relationship", "name" and "phone" must match those read in setData. A null value
     * is stored as given.
     */
    public static void start(Activity activity, String relationship, String name, String phone) {
        Intent intent = new Intent(activity, ShowContactsActivity.class);
        intent.putExtra("relationship", relationship);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_contacts);
        baseLayout.setTitle("联系人");
    }

    @Override
    public void setData() {
        // A missing extra yields null, which a TextView shows as empty text, so the screen still
        // opens.
        etContactsRelationship.setText(getIntent().getStringExtra("relationship"));
        etContactsName.setText(getIntent().getStringExtra("name"));
        etContactsPhone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace begins before super.onCreate so the base class's create work is timed, and it
        // ends after that call.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the agent, then handled by the base class unchanged.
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
        // Reported before super.onStart, with a start-end marker after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
