/*
 * Supplies a FragmentPagerAdapter with fragments and tab titles taken from parallel collections by
 * index. The page count comes from the titles array, so the fragments list must have at least as
 * many entries as there are titles.
 */
package com.pridatra.mall.index.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab页的适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // getItem for any index below this count reads fragments at the same index.
        return this.titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
