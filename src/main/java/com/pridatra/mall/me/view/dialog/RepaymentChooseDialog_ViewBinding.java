/*
 * Connects a RepaymentChooseDialog to its views for ButterKnife. The constructor finds the list
 * and stores it in the dialog's field, then routes clicks on the close icon and the confirm button
 * to onViewClicked through debouncing listeners. unbind reverses this once, clearing the field and
 * both listeners, and throws if it is called again.
 */
package com.pridatra.mall.me.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class RepaymentChooseDialog_ViewBinding<T extends RepaymentChooseDialog> implements Unbinder {
  protected T target;

  private View ivDialogRepaymentView;

  private View tvDialogRepaymentConfirmView;

  @UiThread
  public RepaymentChooseDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in the error message.
    target.rvDialogRepayment = Utils.findRequiredViewAsType(source, R.id.rv_dialog_repayment, "field 'rvDialogRepayment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_repayment, "method 'onViewClicked'");
    ivDialogRepaymentView = view;
    // The debouncing listener drops a rapid repeated click, so onViewClicked is not run twice for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
            target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_repayment_confirm, "method 'onViewClicked'");
    tvDialogRepaymentConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
            target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDialogRepayment = null;

    // Both listeners are cleared before the view references are dropped, so the views no longer
    // call back into the dialog.
    ivDialogRepaymentView.setOnClickListener(null);
    ivDialogRepaymentView = null;
    tvDialogRepaymentConfirmView.setOnClickListener(null);
    tvDialogRepaymentConfirmView = null;

    // Clearing target last marks the binding as released, which makes a second unbind call throw.
    this.target = null;
  }
}
