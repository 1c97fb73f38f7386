/*
 * Connects the five views of an order item row to the fields of an OrderInfoAdapter holder. The
 * constructor looks up each id under the row's root view and casts it. unbind nulls those fields
 * and then drops the target, so each instance can be unbound once.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.flowlayout.FlowLayout;

public class OrderInfoAdapter$LocalViewHolder_ViewBinding<T extends OrderInfoAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderInfoAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.mIvSkuinfoIcon = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_icon, "field 'mIvSkuinfoIcon'", ImageView.class);
    target.mTvSkuinfoName = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_name, "field 'mTvSkuinfoName'", TextView.class);
    target.mFlShkuinfoSpecs = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_specs, "field 'mFlShkuinfoSpecs'", FlowLayout.class);
    target.mTvSkuinfoPrice = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_price, "field 'mTvSkuinfoPrice'", TextView.class);
    target.mTvSkuninfoQuantity = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_quantity, "field 'mTvSkuninfoQuantity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSkuinfoIcon = null;
    target.mTvSkuinfoName = null;
    target.mFlShkuinfoSpecs = null;
    target.mTvSkuinfoPrice = null;
    target.mTvSkuninfoQuantity = null;

    // Cleared last, so a repeated call fails at the check above instead of writing to a released
    // holder.
    this.target = null;
  }
}
