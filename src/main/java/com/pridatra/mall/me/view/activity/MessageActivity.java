/*
 * Message centre with two tabs, each a MessageFragment that receives its message type under the
 * "message" argument. setData builds one fragment per entry of types, hands them to a
 * FragmentPagerAdapter on the NoScrollViewPager and links the TabLayout, whose labels come from
 * titles at the same index. onCreate only adds NBS tracing around the inherited creation.
 */
package com.pridatra.mall.me.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.view.fragment.MessageFragment;
import com.pridatra.mall.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 消息中心：通知与私信两个页签，每页一个 MessageFragment（参数 "message" 为消息类型）。
 */
@NBSInstrumented
public class MessageActivity extends BaseActivity {

    NoScrollViewPager viewPager;
    TabLayout tabLayout;

    /**
     * titles and types are parallel: index 0 pairs "通知" with "notice", index 1 pairs "私信" with
     * "privateLetter". The page count comes from the fragments built from types, so titles needs
     * at least as many entries, or getPageTitle goes out of range.
     */
    private final String[] titles = {"通知", "私信"};
    private final String[] types = {"notice", "privateLetter"};

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        baseLayout.setTitle("消息中心");
    }

    @Override
    public void setData() {
        // The list is final so the anonymous adapter can read it; the fragments are built once, in
        // the order of types.
        final ArrayList<Fragment> fragments = new ArrayList<>();
        for (String type : types) {
            MessageFragment fragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Called after setAdapter, so the tabs are created from the adapter's page count and page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
