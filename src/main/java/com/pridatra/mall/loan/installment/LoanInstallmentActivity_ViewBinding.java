/*
 * Connects LoanInstallmentActivity's annotated fields and click handler to views in a layout: the
 * constructor looks each one up by id, and unbind reverses all of it. Every lookup is a required
 * one, so a layout lacking any of these ids fails at bind time rather than later with a null
 * field. The click listener on container_more is debounced and wraps onViewClicked in
 * instrumentation enter and exit calls.
 */
package com.pridatra.mall.loan.installment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class LoanInstallmentActivity_ViewBinding<T extends LoanInstallmentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still detach the click listener after the target's mContainerMore
   * field has been cleared.
   */
  private View containerView;

  @UiThread public LoanInstallmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.container_more, "field 'mContainerMore' and method 'onViewClicked'");
    // castView checks that the view already found for container_more really is a LinearLayout
    // before storing it.
    target.mContainerMore = Utils.castView(view, R.id.container_more, "field 'mContainerMore'", LinearLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvLoanOriginal = Utils.findRequiredViewAsType(source, R.id.tv_loan_original, "field 'mTvLoanOriginal'", TextView.class);
    target.mTvLoanService = Utils.findRequiredViewAsType(source, R.id.tv_loan_service, "field 'mTvLoanService'", TextView.class);
    target.mTvLoanTotal = Utils.findRequiredViewAsType(source, R.id.tv_loan_total, "field 'mTvLoanTotal'", TextView.class);
    target.mRvLoan = Utils.findRequiredViewAsType(source, R.id.rv_loan, "field 'mRvLoan'", RecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInfo = null;
    target.mContainerMore = null;
    target.mTvLoanOriginal = null;
    target.mTvLoanService = null;
    target.mTvLoanTotal = null;
    target.mRvLoan = null;

    containerView.setOnClickListener(null);
    containerView = null;

    this.target = null;
  }
}
