/*
 * Generated ButterKnife binding for LoanAmountActivity that looks up its two text views and gauge
 * in the given source view, then wires both containers to onViewClicked. It keeps the container
 * views so unbind can detach their listeners and null every bound field. A binding is single-use:
 * once unbind has run, calling it again throws.
 */
package com.pridatra.mall.loan.amount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.loan.view.HalfCycleRateView;

public class LoanAmountActivity_ViewBinding<T extends LoanAmountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on it.
   */
  private View detailContainer;

  private View signContainer;

  @UiThread
  public LoanAmountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.mTvLoanAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_total, "field 'mTvLoanAmountTotal'", TextView.class);
    target.mTvLoanAmountRemain = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_remain, "field 'mTvLoanAmountRemain'", TextView.class);
    target.mHcrv = Utils.findRequiredViewAsType(source, R.id.hcrv_loan_amount, "", HalfCycleRateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.container_loan_detail, "method 'onViewClicked'");
    detailContainer = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so the
    // handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
          NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_loan_sign, "method 'onViewClicked'");
    signContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
          NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoanAmountTotal = null;
    target.mTvLoanAmountRemain = null;
    target.mHcrv = null;

    // Removing listeners drops their references to the activity before the fields are cleared.
    detailContainer.setOnClickListener(null);
    detailContainer = null;
    signContainer.setOnClickListener(null);
    signContainer = null;

    this.target = null;
  }
}
