/*
 * Wires a coupon row holder's six view fields to views found by id in its item layout, and clears
 * them again on unbind.
 */
package com.pridatra.mall.shopping.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class ShoppingCouponAdapter$LocalViewHolder_ViewBinding<T extends ShoppingCouponAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingCouponAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    target.mTvTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_time_range, "field 'mTvTimeRange'", TextView.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    target.mIvDecoration = Utils.findRequiredViewAsType(source, R.id.iv_decoration, "field 'mIvDecoration'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCouponPrice = null;
    target.mTvName = null;
    target.mTvMark = null;
    target.mTvTimeRange = null;
    target.mTvBtn = null;
    target.mIvDecoration = null;

    // Dropping the target last lets the check above detect repeat calls.
    this.target = null;
  }
}
