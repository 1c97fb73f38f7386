/*
 * Binding for a row holder of LoanDetailLineAdapter: it looks up the money, title and date views
 * by id, throwing if any is missing, and unbind clears them.
 */
package com.pridatra.mall.loan.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanDetailLineAdapter$LocalViewHolder_ViewBinding<T extends LoanDetailLineAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoanDetailLineAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error thrown if the lookup fails.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMoney = null;
    target.mTvTitle = null;
    target.mTvDate = null;

    // Cleared last so the holder is no longer referenced.
    this.target = null;
  }
}
