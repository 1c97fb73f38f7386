/*
 * Fills a BaseViewPagerActivity.ViewHolder's tab strip and view pager fields by looking up their
 * required ids in the source view. unbind clears both fields and the target reference. A second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.pridatra.mall.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.viewpager.PagerSlidingTabStrip;

public class BaseViewPagerActivity$ViewHolder_ViewBinding<T extends BaseViewPagerActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BaseViewPagerActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pagerSlidingTabStrip = null;
    target.viewpager = null;

    this.target = null;
  }
}
