/*
 * Looks up the pull-to-refresh list in the given view and stores it in the activity's ptrlv field,
 * then clears that field again on unbind.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

public class CreditDetailActivity_ViewBinding<T extends CreditDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrlv = null;

    this.target = null;
  }
}
