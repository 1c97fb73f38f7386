/*
 * Looks up the dialog's four views by id under a given root view, writes them into its fields, and
 * clears those fields again on unbind.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CheckoutDownPaymentSelectDialog_ViewBinding<T extends CheckoutDownPaymentSelectDialog> implements Unbinder {
  /**
   * Dialog whose fields are filled; null after unbind.
   */
  protected T target;

  @UiThread
  public CheckoutDownPaymentSelectDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.mIvCheckoutDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose'", ImageView.class);
    target.mTvCheckoutDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkout_dialog_title, "field 'mTvCheckoutDialogTitle'", TextView.class);
    target.mRvRate = Utils.findRequiredViewAsType(source, R.id.rv_down_payment_rate, "field 'mRvRate'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_down_payment_type, "field 'mRvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCheckoutDialogClose = null;
    target.mTvCheckoutDialogTitle = null;
    target.mRvRate = null;
    target.mRvType = null;

    // Dropping the target makes any later unbind fail with the exception above.
    this.target = null;
  }
}
