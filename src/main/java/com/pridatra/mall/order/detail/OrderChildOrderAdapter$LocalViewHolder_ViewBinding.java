/*
 * Fills the child-order name TextView of a LocalViewHolder from its row view, and clears it on
 * unbind, in the Butter Knife binding style.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class OrderChildOrderAdapter$LocalViewHolder_ViewBinding<T extends OrderChildOrderAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderChildOrderAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the layout has no view with this id, so the
    // row layout must contain tv_child_order_name.
    target.mTvChildOrderName = Utils.findRequiredViewAsType(source, R.id.tv_child_order_name, "field 'mTvChildOrderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvChildOrderName = null;

    this.target = null;
  }
}
