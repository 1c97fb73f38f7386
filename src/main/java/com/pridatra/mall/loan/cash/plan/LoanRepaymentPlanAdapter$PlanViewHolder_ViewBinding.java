/*
 * Connects the four TextView fields of a plan row holder to the views found by id in that row, and
 * clears them again in unbind. PlanViewHolder's constructor triggers this through
 * ButterKnife.bind, so every row layout must contain all four ids.
 */
package com.pridatra.mall.loan.cash.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanRepaymentPlanAdapter$PlanViewHolder_ViewBinding<T extends LoanRepaymentPlanAdapter.PlanViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoanRepaymentPlanAdapter$PlanViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPlanIndex = Utils.findRequiredViewAsType(source, R.id.tv_plan_index, "field 'mTvPlanIndex'", TextView.class);
    target.mTvPlanAmount = Utils.findRequiredViewAsType(source, R.id.tv_plan_amount, "field 'mTvPlanAmount'", TextView.class);
    target.mTvPlanInfo = Utils.findRequiredViewAsType(source, R.id.tv_plan_info, "field 'mTvPlanInfo'", TextView.class);
    target.mTvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'mTvPlanTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPlanIndex = null;
    target.mTvPlanAmount = null;
    target.mTvPlanInfo = null;
    target.mTvPlanTime = null;

    this.target = null;
  }
}
