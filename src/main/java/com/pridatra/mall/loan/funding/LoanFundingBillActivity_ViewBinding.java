/*
 * ButterKnife binder for the bill activity. The constructor looks up each annotated view in the
 * source hierarchy, assigns it to the matching activity field, and wires the rv_funding_loan view
 * to the activity's onClick. unbind reverses this by nulling the fields and removing the listener,
 * and it can run only once per binder.
 */
package com.pridatra.mall.loan.funding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class LoanFundingBillActivity_ViewBinding<T extends LoanFundingBillActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, whose anonymous class holds a reference to the
   * target activity.
   */
  private View fundingLoanView;

  @UiThread
  public LoanFundingBillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so the layout must contain every id listed here.
    target.llNotNeedLoan = Utils.findRequiredViewAsType(source, R.id.ll_not_need_loan, "field 'llNotNeedLoan'", LinearLayout.class);
    target.llNeedLoan = Utils.findRequiredViewAsType(source, R.id.ll_need_loan, "field 'llNeedLoan'", LinearLayout.class);
    target.llMsBillInfo = Utils.findRequiredViewAsType(source, R.id.ll_ms_bill_info, "field 'llMsBillInfo'", LinearLayout.class);
    target.tvMsBillOverdue = Utils.findRequiredViewAsType(source, R.id.tv_ms_bill_overdue, "field 'tvMsBillOverdue'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.mIvNoRecord = Utils.findRequiredViewAsType(source, R.id.iv_no_record, "field 'mIvNoRecord'", ImageView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'mTvRecord'", TextView.class);
    target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mBtnGo'", TextView.class);
    target.mContainerNoRecord = Utils.findRequiredViewAsType(source, R.id.container_no_record, "field 'mContainerNoRecord'", LinearLayout.class);
    target.tvRepayBillDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_bill_date, "field 'tvRepayBillDate'", TextView.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tvBillDate'", TextView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_ms_bill_price, "field 'tvBillPrice'", TextView.class);
    // The description string is used only in the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.rv_funding_loan, "method 'onClick'");
    fundingLoanView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled at the
    // end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNotNeedLoan = null;
    target.llNeedLoan = null;
    target.llMsBillInfo = null;
    target.tvMsBillOverdue = null;
    target.llButtons = null;
    target.mIvNoRecord = null;
    target.mTvRecord = null;
    target.mBtnGo = null;
    target.mContainerNoRecord = null;
    target.tvRepayBillDate = null;
    target.tvBillDate = null;
    target.tvBillPrice = null;

    // Clearing the listener before dropping the view reference removes the link from the view back
    // to the activity.
    fundingLoanView.setOnClickListener(null);
    fundingLoanView = null;

    this.target = null;
  }
}
