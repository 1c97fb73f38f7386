/*
 * Binds LoanBillYearActivity's annotated fields to views in the inflated layout and sends clicks
 * on five containers to its onViewClicked. The constructor fills the fields and keeps the
 * clickable views. unbind nulls the target's fields, removes those listeners and clears the
 * target, so it can run only once.
 */
package com.pridatra.mall.loan.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class LoanBillYearActivity_ViewBinding<T extends LoanBillYearActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept separately from the target's fields so unbind can still reach
   * them to remove their listeners.
   */
  private View viewRecordConsume;

  private View viewRecordRepayment;

  private View viewRecordRefund;

  private View viewYearPrevious;

  private View viewYearNext;

  @UiThread
  public LoanBillYearActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the ID is missing or
    // the view has the wrong type, so layout mistakes surface at bind time.
    target.mRvBillYear = Utils.findRequiredViewAsType(source, R.id.rv_bill_year, "field 'mRvBillYear'", RecyclerView.class);
    // The description string names both the field and the click method, and appears only in the
    // error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.container_record_consume, "field 'mContainerRecordConsume' and method 'onViewClicked'");
    target.mContainerRecordConsume = Utils.castView(view, R.id.container_record_consume, "field 'mContainerRecordConsume'", RelativeLayout.class);
    viewRecordConsume = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onViewClicked only once. The monitoring calls wrap that
    // dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_record_repayment, "field 'mContainerRecordRepayment' and method 'onViewClicked'");
    target.mContainerRecordRepayment = Utils.castView(view, R.id.container_record_repayment, "field 'mContainerRecordRepayment'", RelativeLayout.class);
    viewRecordRepayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_record_refund, "field 'mContainerRecordRefund' and method 'onViewClicked'");
    target.mContainerRecordRefund = Utils.castView(view, R.id.container_record_refund, "field 'mContainerRecordRefund'", RelativeLayout.class);
    viewRecordRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The empty-state container is bound as a plain View, so any view type in the layout is
    // accepted.
    target.mContainerEmpty = Utils.findRequiredView(source, R.id.container_bill_empty, "field 'mContainerEmpty'");
    target.mTvYearPrevious = Utils.findRequiredViewAsType(source, R.id.tv_year_previous, "field 'mTvYearPrevious'", TextView.class);
    // The previous-year text view is bound before its container. Order does not matter here
    // because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.container_year_previous, "field 'mContainerYearPrevious' and method 'onViewClicked'");
    target.mContainerYearPrevious = Utils.castView(view, R.id.container_year_previous, "field 'mContainerYearPrevious'", LinearLayout.class);
    viewYearPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvYearCurrent = Utils.findRequiredViewAsType(source, R.id.tv_year_current, "field 'mTvYearCurrent'", TextView.class);
    target.mTvYearNext = Utils.findRequiredViewAsType(source, R.id.tv_year_next, "field 'mTvYearNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_year_next, "field 'mContainerYearNext' and method 'onViewClicked'");
    target.mContainerYearNext = Utils.castView(view, R.id.container_year_next, "field 'mContainerYearNext'", LinearLayout.class);
    viewYearNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the layout views after unbinding.
    target.mRvBillYear = null;
    target.mContainerRecordConsume = null;
    target.mContainerRecordRepayment = null;
    target.mContainerRecordRefund = null;
    target.mContainerEmpty = null;
    target.mTvYearPrevious = null;
    target.mContainerYearPrevious = null;
    target.mTvYearCurrent = null;
    target.mTvYearNext = null;
    target.mContainerYearNext = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener.
    viewRecordConsume.setOnClickListener(null);
    viewRecordConsume = null;
    viewRecordRepayment.setOnClickListener(null);
    viewRecordRepayment = null;
    viewRecordRefund.setOnClickListener(null);
    viewRecordRefund = null;
    viewYearPrevious.setOnClickListener(null);
    viewYearPrevious = null;
    viewYearNext.setOnClickListener(null);
    viewYearNext = null;

    // Clearing target last is the signal checked at the top of this method on later calls.
    this.target = null;
  }
}
