/*
 * Fills the seven view fields of LoanRepaymentDetailActivity from views found by id in the source
 * view, and clears them again in unbind(). Each lookup is required, so a layout without one of
 * these ids makes the constructor throw instead of leaving a null field. unbind() works once: it
 * nulls target, so a second call throws.
 */
package com.pridatra.mall.loan.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanRepaymentDetailActivity_ViewBinding<T extends LoanRepaymentDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoanRepaymentDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'mTvRepayAmount'", TextView.class);
        target.mTvRepayMonth = Utils.findRequiredViewAsType(source, R.id.tv_repay_month, "field 'mTvRepayMonth'", TextView.class);
        target.mTvRepayType = Utils.findRequiredViewAsType(source, R.id.tv_repay_type, "field 'mTvRepayType'", TextView.class);
        // The month container is looked up as a plain View, so no type check is made for it.
        target.mContainerRepayMonth = Utils.findRequiredView(source, R.id.container_repay_month, "field 'mContainerRepayMonth'");
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mTvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'mTvRepayDate'", TextView.class);
        target.mRvRepayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'mRvRepayment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind(), so this guard makes a second unbind fail
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRepayAmount = null;
        target.mTvRepayMonth = null;
        target.mTvRepayType = null;
        target.mContainerRepayMonth = null;
        target.mTvPayType = null;
        target.mTvRepayDate = null;
        target.mRvRepayment = null;

        // Dropping target keeps this binding from holding the activity after its views are
        // released.
        this.target = null;
    }
}
