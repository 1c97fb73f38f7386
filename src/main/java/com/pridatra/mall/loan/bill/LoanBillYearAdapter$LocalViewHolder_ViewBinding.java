/*
 * Binds LoanBillYearAdapter's row holder to the four text views in a bill row. The constructor
 * fills them and unbind clears them once, throwing if it is called again.
 */
package com.pridatra.mall.loan.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanBillYearAdapter$LocalViewHolder_ViewBinding<T extends LoanBillYearAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoanBillYearAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the ID or the view is not a TextView.
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvLoanRemain = Utils.findRequiredViewAsType(source, R.id.tv_loan_remain, "field 'mTvLoanRemain'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMonth = null;
    target.mTvMoney = null;
    target.mTvLoanRemain = null;
    target.mTvState = null;

    this.target = null;
  }
}
