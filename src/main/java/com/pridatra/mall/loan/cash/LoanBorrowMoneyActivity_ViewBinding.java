/*
 * Binds the borrow-money screen's layout to its activity. The constructor looks up each required
 * view by id and stores the six phase TextViews, two amount TextViews, two phase rows and the
 * amount EditText in the activity's fields. It also attaches debouncing click listeners: the phase
 * views forward to onClickPhase, and the confirm button and loan-plan row forward to onClick. Each
 * listener call is wrapped in instrumentation enter and exit hooks. unbind undoes all of this
 * once, and a second call throws.
 */
package com.pridatra.mall.loan.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class LoanBorrowMoneyActivity_ViewBinding<T extends LoanBorrowMoneyActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener after the activity's
   * own fields are cleared. The confirm button and loan-plan row have no activity field, so these
   * fields are their only references.
   */
  private View viewTvPhase1;

  private View viewTvPhase2;

  private View viewTvPhase3;

  private View viewTvPhase4;

  private View viewTvPhase5;

  private View viewTvPhase6;

  private View viewTvConfirm;

  private View viewLlLoanPlan;

  /**
   * Must run on the UI thread. If any required id is missing from source, the lookup throws, and
   * the message quotes the field and method names.
   */
  @UiThread
  public LoanBorrowMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_phase_1, "field 'tvPhase1' and method 'onClickPhase'");
    target.tvPhase1 = Utils.castView(view, R.id.tv_phase_1, "field 'tvPhase1'", TextView.class);
    viewTvPhase1 = view;
    // The debouncing listener ignores a repeat click that lands before the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter hook runs before the activity handler and the exit hook after it, bracketing
        // the click. All six phase views share onClickPhase, which receives the clicked view v to
        // tell them apart.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickPhase(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Same binding as phase 1, repeated for phases 2 to 6 with their own ids and fields.
    view = Utils.findRequiredView(source, R.id.tv_phase_2, "field 'tvPhase2' and method 'onClickPhase'");
    target.tvPhase2 = Utils.castView(view, R.id.tv_phase_2, "field 'tvPhase2'", TextView.class);
    viewTvPhase2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickPhase(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phase_3, "field 'tvPhase3' and method 'onClickPhase'");
    target.tvPhase3 = Utils.castView(view, R.id.tv_phase_3, "field 'tvPhase3'", TextView.class);
    viewTvPhase3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickPhase(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phase_4, "field 'tvPhase4' and method 'onClickPhase'");
    target.tvPhase4 = Utils.castView(view, R.id.tv_phase_4, "field 'tvPhase4'", TextView.class);
    viewTvPhase4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickPhase(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phase_5, "field 'tvPhase5' and method 'onClickPhase'");
    target.tvPhase5 = Utils.castView(view, R.id.tv_phase_5, "field 'tvPhase5'", TextView.class);
    viewTvPhase5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickPhase(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phase_6, "field 'tvPhase6' and method 'onClickPhase'");
    target.tvPhase6 = Utils.castView(view, R.id.tv_phase_6, "field 'tvPhase6'", TextView.class);
    viewTvPhase6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickPhase(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These views are bound as fields only and get no listener, so unbind just clears them.
    target.tvTotalLimitAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_limit_amount, "field 'tvTotalLimitAmount'", TextView.class);
    target.tvMinAmount = Utils.findRequiredViewAsType(source, R.id.tv_min_amount, "field 'tvMinAmount'", TextView.class);
    target.llPhase1 = Utils.findRequiredViewAsType(source, R.id.ll_phase_1, "field 'llPhase1'", LinearLayout.class);
    target.llPhase2 = Utils.findRequiredViewAsType(source, R.id.ll_phase_2, "field 'llPhase2'", LinearLayout.class);
    target.etBorrowMoneyAmount = Utils.findRequiredViewAsType(source, R.id.et_borrow_money_amount, "field 'etBorrowMoneyAmount'", EditText.class);
    // Confirm is bound only for its click, and its handler onClick is shared with the loan-plan
    // row.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loan_plan, "method 'onClick'");
    viewLlLoanPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Releases what the constructor set, in this order: the activity fields, then the listeners,
   * then target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhase1 = null;
    target.tvPhase2 = null;
    target.tvPhase3 = null;
    target.tvPhase4 = null;
    target.tvPhase5 = null;
    target.tvPhase6 = null;
    target.tvTotalLimitAmount = null;
    target.tvMinAmount = null;
    target.llPhase1 = null;
    target.llPhase2 = null;
    target.etBorrowMoneyAmount = null;

    // Each anonymous listener captures target, so removing it breaks the path from the view back
    // to the activity.
    viewTvPhase1.setOnClickListener(null);
    viewTvPhase1 = null;
    viewTvPhase2.setOnClickListener(null);
    viewTvPhase2 = null;
    viewTvPhase3.setOnClickListener(null);
    viewTvPhase3 = null;
    viewTvPhase4.setOnClickListener(null);
    viewTvPhase4 = null;
    viewTvPhase5.setOnClickListener(null);
    viewTvPhase5 = null;
    viewTvPhase6.setOnClickListener(null);
    viewTvPhase6 = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLlLoanPlan.setOnClickListener(null);
    viewLlLoanPlan = null;

    // Nulling target last marks the binding as released.
    this.target = null;
  }
}
