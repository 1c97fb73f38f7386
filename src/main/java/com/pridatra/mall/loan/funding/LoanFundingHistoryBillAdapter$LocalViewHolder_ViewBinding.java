/*
 * ButterKnife binder for one history row holder: it assigns the index, price, time and status text
 * views from the row's view, and unbind clears them. The adapter's holder constructor creates one
 * of these per row through ButterKnife.bind.
 */
package com.pridatra.mall.loan.funding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanFundingHistoryBillAdapter$LocalViewHolder_ViewBinding<T extends LoanFundingHistoryBillAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoanFundingHistoryBillAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every row layout must contain all four ids, or the lookup throws naming the quoted field.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_item_index, "field 'tvIndex'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binder throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIndex = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvStatus = null;

    this.target = null;
  }
}
