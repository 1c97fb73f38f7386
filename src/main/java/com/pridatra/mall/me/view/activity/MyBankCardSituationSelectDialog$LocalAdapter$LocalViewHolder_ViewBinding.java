/*
 * Binds the product name text and the divider of one row in the situation-select dialog's list to
 * LocalViewHolder fields, and clears them in unbind.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class MyBankCardSituationSelectDialog$LocalAdapter$LocalViewHolder_ViewBinding<T extends MyBankCardSituationSelectDialog.LocalAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyBankCardSituationSelectDialog$LocalAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    // The divider is looked up as a plain View with no type check, matching the field's declared
    // type.
    target.mDividerAgreement = Utils.findRequiredView(source, R.id.divider_agreement, "field 'mDividerAgreement'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAgreement = null;
    target.mDividerAgreement = null;

    // Once target is null, a second unbind fails at the check above.
    this.target = null;
  }
}
