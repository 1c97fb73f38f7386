/*
 * Fills the four text fields of the record-line row holder from views found by id in the row view,
 * and clears them in unbind(). Every lookup is required and typed, so a row layout missing one of
 * these ids, or using another view class for it, makes the constructor throw. unbind() can run
 * only once.
 */
package com.pridatra.mall.loan.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanRepaymentRecordLineAdapter$LocalViewHolder_ViewBinding<T extends LoanRepaymentRecordLineAdapter.LocalViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public LoanRepaymentRecordLineAdapter$LocalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each field name is matched to one id in the item layout; bindItem() writes all four.
        target.mTvRepayStyle = Utils.findRequiredViewAsType(source, R.id.tv_repay_style, "field 'mTvRepayStyle'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guard that makes a second unbind() on the same holder throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRepayStyle = null;
        target.mTvMoney = null;
        target.mTvDate = null;
        target.mTvState = null;

        this.target = null;
    }
}
