/*
 * ButterKnife view binding for LoanAiYouQianFragment. The constructor looks up each annotated view
 * in the inflated layout, assigns it to the fragment's fields and wires tv_active and
 * tv_borrow_money to the fragment's onClick. unbind reverses this by nulling the fields and
 * detaching both click listeners, and it can run only once.
 */
package com.pridatra.mall.loan.main.aiyouqian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class LoanAiYouQianFragment_ViewBinding<T extends LoanAiYouQianFragment> implements Unbinder {
  protected T target;

  private View activeView;

  private View borrowMoneyView;

  @UiThread
  public LoanAiYouQianFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must keep these ids and view types.
    target.llCashLoanBg = Utils.findRequiredViewAsType(source, R.id.ll_cash_loan_bg, "field 'llCashLoanBg'", LinearLayout.class);
    target.llApplyCash = Utils.findRequiredViewAsType(source, R.id.ll_apply_cash, "field 'llApplyCash'", LinearLayout.class);
    target.llLoanCash = Utils.findRequiredViewAsType(source, R.id.ll_loan_cash, "field 'llLoanCash'", LinearLayout.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBannerTips = Utils.findRequiredViewAsType(source, R.id.tv_banner_tips, "field 'tvBannerTips'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    View view;
    // tv_active is both a field and a click target. It is found once, cast for the field and kept
    // in activeView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_active, "field 'tvActive' and method 'onClick'");
    target.tvActive = Utils.castView(view, R.id.tv_active, "field 'tvActive'", TextView.class);
    activeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive within the same main-thread frame,
    // then forwards the click to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // tv_borrow_money has no field, only the click handler, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_borrow_money, "method 'onClick'");
    borrowMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCashLoanBg = null;
    target.llApplyCash = null;
    target.llLoanCash = null;
    target.tvAmountTitle = null;
    target.tvAmount = null;
    target.tvBannerTips = null;
    target.tvAllAmount = null;
    target.tvActive = null;

    // Listeners are cleared before the references are dropped, so these views no longer call into
    // the fragment.
    activeView.setOnClickListener(null);
    activeView = null;

    borrowMoneyView.setOnClickListener(null);
    borrowMoneyView = null;

    this.target = null;
  }
}
