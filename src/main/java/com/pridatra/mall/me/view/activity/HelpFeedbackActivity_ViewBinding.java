/*
 * Attaches two clickable LinearLayouts of a HelpFeedbackActivity to its fields and sends taps on
 * either one to the same onClick. Because both rows share that handler, onClick receives the
 * tapped view and must tell the rows apart by it. The constructor finds both views under source
 * with required lookups, so an absent id fails at bind time, and unbind reverses every step once.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class HelpFeedbackActivity_ViewBinding<T extends HelpFeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept for each clickable row so unbind can detach both listeners after the target's fields are
   * nulled.
   */
  private View llCommonProblemView;

  private View llProblemFeedbackView;

  @UiThread
  public HelpFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both rows; each row is stored in its own field before the variable is
    // overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_common_problem, "field 'llCommonProblem' and method 'onClick'");
    target.llCommonProblem = Utils.castView(view, R.id.ll_common_problem, "field 'llCommonProblem'", LinearLayout.class);
    llCommonProblemView = view;
    // Each row gets its own listener instance, though both call target.onClick(v).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter takes the tapped view and the listener; exit is skipped if onClick throws.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Same pattern as the first row, so a missing ll_problem_feedback fails only after the first
    // listener is already set.
    view = Utils.findRequiredView(source, R.id.ll_problem_feedback, "field 'llProblemFeedback' and method 'onClick'");
    target.llProblemFeedback = Utils.castView(view, R.id.ll_problem_feedback, "field 'llProblemFeedback'", LinearLayout.class);
    llProblemFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCommonProblem = null;
    target.llProblemFeedback = null;

    // Both listeners must be removed, since each holds the captured target.
    llCommonProblemView.setOnClickListener(null);
    llCommonProblemView = null;
    llProblemFeedbackView.setOnClickListener(null);
    llProblemFeedbackView = null;

    this.target = null;
  }
}
