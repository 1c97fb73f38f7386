/*
 * Binds the month-bill activity's views and click handlers from a view hierarchy and later undoes
 * that binding. The constructor looks up each view by id in source, casts it and stores it in the
 * matching field of target. For each of the nine clickable views it also keeps its own reference
 * and installs a debouncing listener that forwards to target.onViewClicked between tracing enter
 * and exit calls. unbind nulls every field the constructor set, removes each listener and drops
 * target, so a second call fails. The activity's view fields hold nothing until this constructor
 * has run.
 */
package com.pridatra.mall.loan.bill;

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

/**
 * Generic in T so that a subclass of the activity can reuse the same binding.
 */
public class LoanBillMonthActivity_ViewBinding<T extends LoanBillMonthActivity> implements Unbinder {
    /**
     * Held until unbind, then set to null. That null serves as the already-unbound flag.
     */
    protected T target;

    /**
     * One reference per clickable view, kept only so unbind can detach the listener installed on
     * it. Views bound without a click handler need no such field.
     */
    private View containerMonthPreviousView;
    private View tvMonthCurrentView;
    private View containerMonthNextView;
    private View btnRepayView;
    private View containerLoanTotalView;
    private View containerLoanPaidView;
    private View containerLoanDiscountView;
    private View containerLoanDetailView;
    private View containerBillAllView;

    @UiThread
    public LoanBillMonthActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup: a missing id or a view of the wrong type throws at bind time with a
        // message naming the field, instead of failing later on first use.
        target.mTvMonthPrevious = Utils.findRequiredViewAsType(source, R.id.tv_month_previous, "field 'mTvMonthPrevious'", TextView.class);
        // Reused for each clickable view, which is looked up untyped and then cast in a separate
        // step, so the same instance serves both the field and the listener.
        View view;
        // The description names both the field and the click method, so a failure message points
        // at both uses.
        view = Utils.findRequiredView(source, R.id.container_month_previous, "field 'mContainerMonthPrevious' and method 'onViewClicked'");
        target.mContainerMonthPrevious = Utils.castView(view, R.id.container_month_previous, "field 'mContainerMonthPrevious'", LinearLayout.class);
        containerMonthPreviousView = view;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, so a double tap does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler so the tracing agent can time each
                // click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Every listener passes the tapped view itself, and onViewClicked tells the views
                // apart by id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month_current, "field 'mTvMonthCurrent' and method 'onViewClicked'");
        target.mTvMonthCurrent = Utils.castView(view, R.id.tv_month_current, "field 'mTvMonthCurrent'", TextView.class);
        tvMonthCurrentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views without a click handler use the single-call typed lookup and keep no extra
        // reference.
        target.mTvMonthNext = Utils.findRequiredViewAsType(source, R.id.tv_month_next, "field 'mTvMonthNext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_month_next, "field 'mContainerMonthNext' and method 'onViewClicked'");
        target.mContainerMonthNext = Utils.castView(view, R.id.container_month_next, "field 'mContainerMonthNext'", LinearLayout.class);
        containerMonthNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Each lookup is independent of the others, so their order only affects which missing view
        // is reported first.
        target.mContainerRepayFinished = Utils.findRequiredViewAsType(source, R.id.container_repay_finished, "field 'mContainerRepayFinished'", LinearLayout.class);
        target.mTvLoanRemain = Utils.findRequiredViewAsType(source, R.id.tv_loan_remain, "field 'mTvLoanRemain'", TextView.class);
        target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
        target.mTvLoanUnfinishedWarming = Utils.findRequiredViewAsType(source, R.id.tv_loan_unfinished_warming, "field 'mTvLoanUnfinishedWarming'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_repay, "field 'mBtnRepay' and method 'onViewClicked'");
        // The repay button is cast to TextView to match the field type declared in the activity.
        target.mBtnRepay = Utils.castView(view, R.id.btn_repay, "field 'mBtnRepay'", TextView.class);
        btnRepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mContainerRepayUnfinished = Utils.findRequiredViewAsType(source, R.id.container_repay_unfinished, "field 'mContainerRepayUnfinished'", LinearLayout.class);
        // An untyped lookup because the field is declared as a plain View, so the empty-state view
        // can be of any type.
        target.mContainerRepayEmpty = Utils.findRequiredView(source, R.id.container_bill_empty, "field 'mContainerRepayEmpty'");
        target.mTvLoanTotal = Utils.findRequiredViewAsType(source, R.id.tv_loan_total, "field 'mTvLoanTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_loan_total, "field 'mContainerLoanTotal' and method 'onViewClicked'");
        target.mContainerLoanTotal = Utils.castView(view, R.id.container_loan_total, "field 'mContainerLoanTotal'", LinearLayout.class);
        containerLoanTotalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvLoanPaid = Utils.findRequiredViewAsType(source, R.id.tv_loan_paid, "field 'mTvLoanPaid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_loan_paid, "field 'mContainerLoanPaid' and method 'onViewClicked'");
        target.mContainerLoanPaid = Utils.castView(view, R.id.container_loan_paid, "field 'mContainerLoanPaid'", LinearLayout.class);
        containerLoanPaidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvLoanDiscount = Utils.findRequiredViewAsType(source, R.id.tv_loan_discount, "field 'mTvLoanDiscount'", TextView.class);
        // The discount container gets a listener even though the activity hides it, but a view
        // that is GONE receives no taps.
        view = Utils.findRequiredView(source, R.id.container_loan_discount, "field 'mContainerLoanDiscount' and method 'onViewClicked'");
        target.mContainerLoanDiscount = Utils.castView(view, R.id.container_loan_discount, "field 'mContainerLoanDiscount'", LinearLayout.class);
        containerLoanDiscountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'mTvCycle'", TextView.class);
        target.mTvLoanConsumeCount = Utils.findRequiredViewAsType(source, R.id.tv_loan_consume_count, "field 'mTvLoanConsumeCount'", TextView.class);
        target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_loan_detail, "field 'mContainerLoanDetail' and method 'onViewClicked'");
        target.mContainerLoanDetail = Utils.castView(view, R.id.container_loan_detail, "field 'mContainerLoanDetail'", LinearLayout.class);
        containerLoanDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The ninth and last clickable binding, matching the nine reference fields declared above.
        view = Utils.findRequiredView(source, R.id.container_bill_all, "field 'mContainerBillAll' and method 'onViewClicked'");
        target.mContainerBillAll = Utils.castView(view, R.id.container_bill_all, "field 'mContainerBillAll'", LinearLayout.class);
        containerBillAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * CallSuper requires any override to call this method, so the fields set here are cleared
     * there too.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the fields stops the activity from keeping references to the views after
        // unbind. Reading any of these fields afterwards yields null.
        target.mTvMonthPrevious = null;
        target.mContainerMonthPrevious = null;
        target.mTvMonthCurrent = null;
        target.mTvMonthNext = null;
        target.mContainerMonthNext = null;
        target.mContainerRepayFinished = null;
        target.mTvLoanRemain = null;
        target.mTvOverdue = null;
        target.mTvLoanUnfinishedWarming = null;
        target.mBtnRepay = null;
        target.mContainerRepayUnfinished = null;
        target.mContainerRepayEmpty = null;
        target.mTvLoanTotal = null;
        target.mContainerLoanTotal = null;
        target.mTvLoanPaid = null;
        target.mContainerLoanPaid = null;
        target.mTvLoanDiscount = null;
        target.mContainerLoanDiscount = null;
        target.mTvCycle = null;
        target.mTvLoanConsumeCount = null;
        target.mTvDeadline = null;
        target.mContainerLoanDetail = null;
        target.mContainerBillAll = null;

        // Each listener is removed before its reference is dropped, because the listeners capture
        // target and would otherwise keep the activity reachable from the views.
        containerMonthPreviousView.setOnClickListener(null);
        containerMonthPreviousView = null;
        tvMonthCurrentView.setOnClickListener(null);
        tvMonthCurrentView = null;
        containerMonthNextView.setOnClickListener(null);
        containerMonthNextView = null;
        btnRepayView.setOnClickListener(null);
        btnRepayView = null;
        containerLoanTotalView.setOnClickListener(null);
        containerLoanTotalView = null;
        containerLoanPaidView.setOnClickListener(null);
        containerLoanPaidView = null;
        containerLoanDiscountView.setOnClickListener(null);
        containerLoanDiscountView = null;
        containerLoanDetailView.setOnClickListener(null);
        containerLoanDetailView = null;
        containerBillAllView.setOnClickListener(null);
        containerBillAllView = null;

        // Cleared last, which is what makes a later call hit the guard above.
        this.target = null;
    }
}
