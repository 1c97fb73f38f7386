/*
 * Butter Knife binding for LoanDetailActivity: the constructor fills each view field of the target
 * from the source view, and unbind clears them. findRequiredViewAsType throws if an id is missing
 * or has the wrong type, so the layout must hold all eight views.
 */
package com.pridatra.mall.loan.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridatra.mall.R;

public class LoanDetailActivity_ViewBinding<T extends LoanDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoanDetailActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the fields; it is null after unbind.
    this.target = target;

    // The quoted field name only appears in the error message if the lookup fails.
    target.mTvLoanAmountUsed = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_used, "field 'mTvLoanAmountUsed'", TextView.class);
    target.mTvLoanAmountRemain = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_remain, "field 'mTvLoanAmountRemain'", TextView.class);
    target.mTvLoanAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_total, "field 'mTvLoanAmountTotal'", TextView.class);
    target.mXrvLoanDetail = Utils.findRequiredViewAsType(source, R.id.xrv_loan_detail, "field 'mXrvLoanDetail'", XRecyclerView.class);
    target.mIvNoRecord = Utils.findRequiredViewAsType(source, R.id.iv_no_record, "field 'mIvNoRecord'", ImageView.class);
    target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mBtnGo'", TextView.class);
    target.mTvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'mTvNoRecord'", TextView.class);
    target.mContainerNoRecord = Utils.findRequiredViewAsType(source, R.id.container_no_record, "field 'mContainerNoRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoanAmountUsed = null;
    target.mTvLoanAmountRemain = null;
    target.mTvLoanAmountTotal = null;
    target.mXrvLoanDetail = null;
    target.mIvNoRecord = null;
    target.mBtnGo = null;
    target.mTvNoRecord = null;
    target.mContainerNoRecord = null;

    // The reference is dropped last so the activity is not held after unbinding.
    this.target = null;
  }
}
