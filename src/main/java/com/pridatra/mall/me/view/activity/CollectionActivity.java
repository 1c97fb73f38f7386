/*
 * Shows the user's saved items on three tabbed pages, one CollectionFragment per sort type, and
 * lets the visible page switch into a delete-selection mode from the title bar's right-hand text.
 * setData builds the fragments and the adapter using the pager and tab views that initView has
 * already found, so initView must run first. The editing flag is shared state: the title button
 * toggles it, selecting a tab clears it, and a fragment's count callback clears it when the
 * visible page becomes empty. Only the current page is ever told to show checkboxes.
 */
package com.pridatra.mall.me.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.me.view.fragment.CollectionFragment;
import com.pridatra.mall.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 我的收藏：全部 / 降价 / 促销三个页签（CollectionFragment 的参数 "collection"），右上角"编辑"切换删除选择。
 */
@NBSInstrumented
public class CollectionActivity extends BaseActivity implements CollectionFragment.CountChangeListener {

    NoScrollViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Parallel to sortTypes, so index i gives both the tab title and the argument for page i; the
     * two arrays must stay the same length.
     */
    private final String[] titles = {"全部", "降价", "促销"};
    private final String[] sortTypes = {"all", "price", "promotion"};
    /**
     * Holds the live fragment for each page. instantiateItem overwrites these entries with the
     * instances the FragmentManager actually uses, so lookups by the current item reach the page
     * on screen.
     */
    private final ArrayList<CollectionFragment> fragments = new ArrayList<>();
    /**
     * True while the title button reads 完成 and the current page shows checkboxes.
     */
    private boolean editing;

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        // A context that is not an Activity, such as the application, needs a new task or
        // startActivity fails.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collection);
        baseLayout.setTitle("我的收藏");
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        baseLayout.setRightTextAndListener("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Toggles the mode, though setEditing refuses to enter it when the current page is
                // empty.
                setEditing(!editing);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void setData() {
        for (String sortType : sortTypes) {
            CollectionFragment fragment = new CollectionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("collection", sortType);
            fragment.setArguments(bundle);
            fragment.setCountListener(this);
            fragments.add(fragment);
        }
        // A limit of 2 keeps all three pages alive, so pages off screen stay attached and keep
        // reporting counts.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore, super returns the fragment the FragmentManager re-created, not
                // the one built above. Re-registering the listener and storing that instance keeps
                // callbacks and setEditing pointed at the fragments actually shown.
                CollectionFragment fragment = (CollectionFragment) super.instantiateItem(container, position);
                fragment.setCountListener(CollectionActivity.this);
                fragments.set(position, fragment);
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
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Leaving a page ends its edit mode.
                setEditing(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Entering edit mode on an empty current page, for example 促销 with 0 items, is refused and the
     * button stays 编辑; leaving edit mode always goes through. Fragments without a view yet are
     * skipped, and every other fragment hides its checkboxes unless it is the current page in edit
     * mode.
     */
    private void setEditing(boolean editing) {
        CollectionFragment current = fragments.get(viewPager.getCurrentItem());
        if (editing && current.getItemCount() == 0) {
            return;
        }
        this.editing = editing;
        baseLayout.setRightText(editing ? "完成" : "编辑");
        for (CollectionFragment fragment : fragments) {
            if (fragment.isAdded() && fragment.getView() != null) {
                fragment.setShowCheckBox(editing && fragment == current);
            }
        }
    }

    @Override
    public void onCountChanged(CollectionFragment collectionFragment, int count) {
        // Counts from pages off screen are ignored. Only the visible page dropping to 0, for
        // example after its last item is deleted, ends edit mode.
        if (count == 0 && collectionFragment == fragments.get(viewPager.getCurrentItem())) {
            setEditing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing hooks bracket super.onCreate, so the traced span covers the base class's
        // creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
