/*
 * Binds the fragment's PullToRefreshListView field to the layout's lv_message view, and releases
 * it again in unbind().
 */
package com.pridatra.mall.me.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if lv_message is missing or is not a PullToRefreshListView.
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ptrlv = null;

    this.target = null;
  }
}
