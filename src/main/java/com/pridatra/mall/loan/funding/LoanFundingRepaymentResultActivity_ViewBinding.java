/*
 * ButterKnife binder for the repayment result activity: it assigns the ad layout field and wires
 * the done text to the activity's onClick. unbind nulls the field, detaches the listener and can
 * run only once.
 */
package com.pridatra.mall.loan.funding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;

public class LoanFundingRepaymentResultActivity_ViewBinding<T extends LoanFundingRepaymentResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener, which holds the target activity.
   */
  private View doneView;

  @UiThread
  public LoanFundingRepaymentResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.repaymentAdLayout = Utils.findRequiredViewAsType(source, R.id.repayment_ad_layout, "field 'repaymentAdLayout'", AdLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    doneView = view;
    // Debounced, so clicks arriving before the listener re-enables itself on the main thread are
    // ignored and onClick runs once per tap burst.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repaymentAdLayout = null;

    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
