/*
 * Abstract base activity whose nested holder declares the tab strip and view pager that the
 * generated binding class fills.
 */
package com.pridatra.mall.base;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.viewpager.PagerSlidingTabStrip;

public abstract class BaseViewPagerActivity extends BaseActivity {
    static class ViewHolder {
        @BindView(R.id.pager_sliding_tab_strip)
        PagerSlidingTabStrip pagerSlidingTabStrip;
        @BindView(R.id.viewpager)
        ViewPager viewpager;
    }
}
