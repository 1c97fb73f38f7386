/*
 * A first-launch guide pager with one page per entry in titles. setData inflates one guide_page
 * per title and hands the pages to GuidePagerAdapter. The page listener shows the start button
 * only on the last page. Tapping it records the guide as seen, opens MainActivity and closes the
 * guide.
 */
package com.pridatra.mall.index.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.index.adapter.GuidePagerAdapter;
import com.pridatra.mall.utils.preference.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 引导页：首次启动时展示，最后一页"立即体验"进入主界面，之后不再展示
 */
@NBSInstrumented
public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView startView;
    /**
     * The page count follows this list: three titles give three pages, and the start button shows
     * at position 2 (size − 1); adding a title moves it to the new last page with no other change.
     */
    private final ArrayList<String> titles = new ArrayList<>(Arrays.asList("品质好物 尽在商城", "先消费 后还款", "分期购物 轻松无忧"));

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        baseLayout.setTopBarVisibility(false, false);
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        startView = (TextView) findViewById(R.id.tv_guide_start);
    }

    @Override
    public void setListener() {
        startView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Any page other than the last hides the button again, so swiping back from the
                // end removes it.
                startView.setVisibility(position == titles.size() - 1 ? View.VISIBLE : View.GONE);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    @Override
    public void setData() {
        ArrayList<View> views = new ArrayList<>();
        for (String title : titles) {
            // Inflated without a parent, so the page is not attached to anything here.
            View page = View.inflate(this, R.layout.guide_page, null);
            ((TextView) page.findViewById(R.id.tv_guide_title)).setText(title);
            views.add(page);
        }
        viewPager.setAdapter(new GuidePagerAdapter(views, titles));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_guide_start) {
            // the welcome flag defaults to true; false means the guide was seen
            AppSettings.setWelcomeShown(false);
            MainActivity.start(this);
            // Finishing keeps the guide out of the back stack below the main screen.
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
