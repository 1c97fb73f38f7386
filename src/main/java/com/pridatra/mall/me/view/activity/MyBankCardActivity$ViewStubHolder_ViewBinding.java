/*
 * Fills the three view fields of MyBankCardActivity.ViewStubHolder from the inflated stub content.
 * Unlike the activity bindings it installs no listeners, so it keeps no view of its own and unbind
 * only clears fields.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.CreditCardEntranceView;

public class MyBankCardActivity$ViewStubHolder_ViewBinding<T extends MyBankCardActivity.ViewStubHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyBankCardActivity$ViewStubHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the field, if the id is absent from the stub's layout
    // or the view has the wrong type.
    target.mCreditCardEntranceView = Utils.findRequiredViewAsType(source, R.id.ccev_view, "field 'mCreditCardEntranceView'", CreditCardEntranceView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_bank_card, "field 'mRecyclerView'", RecyclerView.class);
    // The empty-list container is looked up as a plain View, so no type cast is checked for it.
    target.mContainerEmptyList = Utils.findRequiredView(source, R.id.container_empty_list, "field 'mContainerEmptyList'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCreditCardEntranceView = null;
    target.mRecyclerView = null;
    target.mContainerEmptyList = null;

    this.target = null;
  }
}
