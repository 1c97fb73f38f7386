/*
 * Binds the four text views of one installment row to LocalViewHolder's fields by required id
 * lookups, and clears them again in unbind. Any unbind after the first throws
 * IllegalStateException. Each holder gets its own instance through ButterKnife.bind in its
 * constructor.
 */
package com.pridatra.mall.loan.installment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanInstallmentAdapter$LocalViewHolder_ViewBinding<T extends LoanInstallmentAdapter.LocalViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public LoanInstallmentAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMonth = null;
    target.mTvMoney = null;
    target.mTvDate = null;
    target.mTvOverdue = null;

    this.target = null;
  }
}
