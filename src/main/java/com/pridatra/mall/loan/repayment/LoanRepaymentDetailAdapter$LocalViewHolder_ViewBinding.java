/*
 * Fills the two text fields of the detail adapter's row holder from views found by id in the row
 * view, and nulls them again in unbind(). A row layout missing either id makes the constructor
 * throw; a second unbind() throws because target is already null.
 */
package com.pridatra.mall.loan.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanRepaymentDetailAdapter$LocalViewHolder_ViewBinding<T extends LoanRepaymentDetailAdapter.LocalViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public LoanRepaymentDetailAdapter$LocalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required and typed, so a view of the wrong class also fails here.
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guard against unbinding the same holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvInfo = null;
        target.mTvMoney = null;

        this.target = null;
    }
}
