/*
 * Pages a ViewPager through a fixed list of views that already exist. Each page is added to the
 * container when it is instantiated and removed when it is destroyed. The view itself serves as
 * the page key, so isViewFromObject reduces to an identity check.
 */
package com.pridatra.mall.index.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 引导页适配器
 */
public class GuidePagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private ArrayList<String> titles;

    public GuidePagerAdapter(ArrayList<View> views, ArrayList<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count follows the views list. The titles list is not consulted here.
        return views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // The same view instance is returned as the page key, and isViewFromObject matches on it.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
