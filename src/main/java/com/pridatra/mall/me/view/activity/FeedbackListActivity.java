/*
 * Shows the user's feedback on two pages, in progress and handled, kept in step with a two-button
 * radio group. Each page is a FeedBackListFragment built for one entry of STATUS. The radio group
 * moves the pager, and page changes check the matching button, so either control can drive the
 * other. Status codes, page indexes and buttons must stay aligned: index 0 is rbInProcessed and
 * index 1 is rbAlreadyProcessed.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.view.fragment.FeedBackListFragment;

/**
 * 我的反馈：处理中 / 已处理 两页。
 */
@NBSInstrumented
public class FeedbackListActivity extends BaseActivity {

    ViewPager viewpager;
    RadioButton rbInProcessed;
    RadioButton rbAlreadyProcessed;
    RadioGroup rgFeedback;

    /** the feedback status each page lists */
    private static final String[] STATUS = {"0", "1"};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackListActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_list);
        baseLayout.setTitle("我的反馈");
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment for the position
                // yet, so newInstance does not run again on every swipe.
                return FeedBackListFragment.newInstance(STATUS[position]);
            }

            @Override
            public int getCount() {
                return STATUS.length;
            }
        });
        // Checks the button for page 0 to match the pager's starting page.
        rbInProcessed.setChecked(true);
    }

    @Override
    public void setListener() {
        super.setListener();
        rgFeedback.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_already_processed maps to page 0.
                viewpager.setCurrentItem(checkedId == R.id.rb_already_processed ? 1 : 0);
            }
        });
        // The two listeners trigger each other but stop after one round. For example, swiping to
        // page 1 checks rbAlreadyProcessed, and the resulting setCurrentItem(1) targets the page
        // already shown, so nothing else fires.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 1 ? rbAlreadyProcessed : rbInProcessed).setChecked(true);
            }
        });
    }

    @Override
    public void setData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing, then defers to the base class for the result.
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
