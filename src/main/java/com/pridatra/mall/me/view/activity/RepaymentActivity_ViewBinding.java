/*
 * Connects the pager view in a RepaymentActivity layout to its vpBill field, and clears it again
 * on unbind. A second unbind throws.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.NoScrollViewPager;

public class RepaymentActivity_ViewBinding<T extends RepaymentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RepaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id or the view is not a NoScrollViewPager.
    target.vpBill = Utils.findRequiredViewAsType(source, R.id.vp_bill, "field 'vpBill'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpBill = null;

    this.target = null;
  }
}
