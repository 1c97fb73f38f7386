/*
 * Connects LoanRepaymentPlanActivity's three annotated view fields to the views found by id under
 * a root view, and later disconnects them. The constructor does the lookups, and unbind clears the
 * fields. A second call to unbind throws IllegalStateException.
 */
package com.pridatra.mall.loan.cash.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanRepaymentPlanActivity_ViewBinding<T extends LoanRepaymentPlanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoanRepaymentPlanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view is of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_repayment_plan, "field 'recyclerView'", RecyclerView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mTvAmount = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
