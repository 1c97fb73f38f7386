/*
 * Shows the user's coupons in three tabs, each a CardFragment given a "card" argument of unused,
 * used or expired. initView sets the layout and title and creates the CouponPresenter. setData
 * defers building the pager and tabs until the main thread is idle, and only then asks the
 * presenter to load coupons for the current user. The presenter answers through the three show
 * methods, which hand each list to its fragment and put the count into that tab's title. The
 * remaining lifecycle overrides wrap the base calls with instrumentation hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.presenter.CouponPresenter;
import com.pridatra.mall.me.view.contract.CouponListView;
import com.pridatra.mall.me.view.fragment.CardFragment;
import com.pridatra.mall.model.bean.response.CouponList20Response;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyCardActivity extends BaseActivity implements CouponListView {

    /**
     * These references must point at the fragments the pager actually shows;
     * CardPagerAdapter.instantiateItem updates them whenever the fragment manager supplies a
     * fragment.
     */
    private CardFragment unusedFragment = null;
    private CardFragment usedFragment = null;
    private CardFragment expiredFragment = null;
    private ArrayList<CardFragment> fragments;
    /**
     * Shared by reference with CardPagerAdapter, so the show methods rewrite titles in place and
     * getPageTitle returns the new text after notifyDataSetChanged.
     */
    private String[] tabTitles = {"未使用", "已使用", "已过期"};

    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private CouponPresenter presenter;
    private CardPagerAdapter pagerAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCardActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_card);
        baseLayout.setTopBarVisibility(true, false);
        baseLayout.setTitle("领劵");

        presenter = new CouponPresenter(this);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();

        unusedFragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("card", "unused");
        unusedFragment.setArguments(bundle);
        fragments.add(unusedFragment);

        usedFragment = new CardFragment();
        bundle = new Bundle();
        bundle.putString("card", "used");
        usedFragment.setArguments(bundle);
        fragments.add(usedFragment);

        expiredFragment = new CardFragment();
        bundle = new Bundle();
        bundle.putString("card", "expired");
        expiredFragment.setArguments(bundle);
        fragments.add(expiredFragment);

        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // A limit of 2 with three pages keeps every fragment alive, so updates reach pages that
        // are not on screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Loading starts only after the fragments and the adapter exist, because each show method
        // calls straight into a fragment and the adapter.
        presenter.loadCoupons(UserManager.getInstance().getUserId());
    }

    @Override
    public void setData() {
        // 主线程空闲时再初始化页面
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Runs when the main thread's message queue first becomes empty, so the screen can
                // draw before the pager is built.
                setupViewPager();
                setTabPadding(tabLayout, 20, 20);

                tabLayout.setVisibility(View.VISIBLE);
                // Returning false removes the handler, so this setup runs once.
                return false;
            }
        });
    }

    @Override
    public void showUnusedCoupons(List<CouponList20Response.CouponList20Item> coupons) {
        // The label is rebuilt from the literal each time, so five coupons give the base text
        // followed by "(5)", and a later call replaces the count instead of appending another.
        tabTitles[0] = "未使用(" + coupons.size() + ")";
        unusedFragment.updateCoupons(coupons);
        // notifyDataSetChanged makes the TabLayout tied to this pager rebuild its tabs from
        // getPageTitle; the other two show methods rely on the same step.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUsedCoupons(List<CouponList20Response.CouponList20Item> coupons) {
        tabTitles[1] = "已使用(" + coupons.size() + ")";
        usedFragment.updateCoupons(coupons);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showExpiredCoupons(List<CouponList20Response.CouponList20Item> coupons) {
        tabTitles[2] = "已过期(" + coupons.size() + ")";
        expiredFragment.updateCoupons(coupons);
        pagerAdapter.notifyDataSetChanged();
    }

    private class CardPagerAdapter extends FragmentPagerAdapter {

        ArrayList<CardFragment> fragments;
        String[] titles;

        public CardPagerAdapter(FragmentManager fm, ArrayList<CardFragment> fragments, String[] tabTitles) {
            super(fm);
            this.fragments = fragments;
            this.titles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the fragment manager may return a restored fragment
            // instead of calling getItem. Storing it in the list and in the matching field keeps
            // later updates going to the fragment on screen.
            CardFragment fragment = (CardFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0) {
                unusedFragment = fragment;
            } else if (position == 1) {
                usedFragment = fragment;
            } else {
                expiredFragment = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void onStart() {
        // The lifecycle overrides below report to instrumentation hooks around the base call.
        // Start and stop are reported before super, while the begin/end pairs bracket it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Passes an inspect item named Mine_V_Coupon to InspectManager each time the activity
        // starts, including returns from the background.
        InspectManager.catchData(null, new InspectDataItem("Mine_V_Coupon"));
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void setTabPadding(TabLayout tabLayout, int leftDp, int rightDp) {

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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
