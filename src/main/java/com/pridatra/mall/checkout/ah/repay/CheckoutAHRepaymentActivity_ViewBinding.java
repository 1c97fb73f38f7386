/*
 * ButterKnife binding that finds the four views of CheckoutAHRepaymentActivity in source and
 * assigns them to its fields; unbind clears them again.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CheckoutAHRepaymentActivity_ViewBinding<T extends CheckoutAHRepaymentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckoutAHRepaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another view type,
    // so a layout change fails here instead of leaving a null field.
    target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
    target.mTvDownPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_amount, "field 'mTvDownPaymentAmount'", TextView.class);
    target.mRvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'mRvPayType'", RecyclerView.class);
    target.mContainerConfirm = Utils.findRequiredView(source, R.id.container_confirm, "field 'mContainerConfirm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWarming = null;
    target.mTvDownPaymentAmount = null;
    target.mRvPayType = null;
    target.mContainerConfirm = null;

    this.target = null;
  }
}
