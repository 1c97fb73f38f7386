/*
 * Fills a message row holder's number and message text views from its item view, and Utils reports
 * a view that is missing or of the wrong type. unbind nulls both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.pridatra.mall.checkout.amft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CheckoutAmftResultAdapter$LocalViewHolder_ViewBinding<T extends CheckoutAmftResultAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CheckoutAmftResultAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNumber = null;
    target.mTvMsg = null;

    this.target = null;
  }
}
