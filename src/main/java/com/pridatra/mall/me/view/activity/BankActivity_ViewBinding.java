/*
 * Looks up the bank list view in source and stores it in the activity's lvBank field. unbind()
 * clears the field again and can run only once.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvBank = Utils.findRequiredViewAsType(source, R.id.lv_bank, "field 'lvBank'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBank = null;

    this.target = null;
  }
}
