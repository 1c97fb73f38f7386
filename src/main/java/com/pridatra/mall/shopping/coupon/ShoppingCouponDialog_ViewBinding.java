/*
 * Connects a coupon dialog's close icon, title and coupon list fields to their views by id, routes
 * close-icon taps to onViewClicked, and undoes both on unbind.
 */
package com.pridatra.mall.shopping.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class ShoppingCouponDialog_ViewBinding<T extends ShoppingCouponDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the close icon.
   */
  private View view2131296942;

  @UiThread
  public ShoppingCouponDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same reference can take the listener and be cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose' and method 'onViewClicked'");
    target.mIvCheckoutDialogClose = Utils.castView(view, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose'", ImageView.class);
    view2131296942 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not close the
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvCheckoutDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkout_dialog_title, "field 'mTvCheckoutDialogTitle'", TextView.class);
    target.mRvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'mRvCoupons'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind instead of dereferencing the already cleared view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCheckoutDialogClose = null;
    target.mTvCheckoutDialogTitle = null;
    target.mRvCoupons = null;

    // Removing the listener stops the close icon from holding a reference to the dialog.
    view2131296942.setOnClickListener(null);
    view2131296942 = null;

    this.target = null;
  }
}
