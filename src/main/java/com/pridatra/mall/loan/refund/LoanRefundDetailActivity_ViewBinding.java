/*
 * Binds the detail screen's six TextView fields to views found by id inside a given root view, and
 * clears them again in unbind(). Each lookup is required and type-checked, so a layout that lacks
 * one of these ids, or holds a different view type there, fails while this constructor runs. The
 * quoted field name is used only in that error message.
 */
package com.pridatra.mall.loan.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanRefundDetailActivity_ViewBinding<T extends LoanRefundDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as already released.
   */
  protected T target;

  @UiThread
  public LoanRefundDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'mTvRefundAmount'", TextView.class);
    target.mTvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'mTvRefundState'", TextView.class);
    target.mTvRefundInfo = Utils.findRequiredViewAsType(source, R.id.tv_refund_info, "field 'mTvRefundInfo'", TextView.class);
    target.mTvRefundOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_refund_order_no, "field 'mTvRefundOrderNo'", TextView.class);
    target.mTvRefundDate = Utils.findRequiredViewAsType(source, R.id.tv_refund_date, "field 'mTvRefundDate'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRefundAmount = null;
    target.mTvRefundState = null;
    target.mTvRefundInfo = null;
    target.mTvRefundOrderNo = null;
    target.mTvRefundDate = null;
    target.mTvOrderNo = null;

    // Dropping the reference lets the activity be collected even if this binder object is still
    // held.
    this.target = null;
  }
}
