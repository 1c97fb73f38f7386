/*
 * Binds the tip row holder's number and message fields to views in a row layout and clears them on
 * unbind. A missing view or wrong type makes the constructor throw, and a second unbind throws.
 */
package com.pridatra.mall.checkout.amf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CheckoutAmfResultAdapter$LocalViewHolder_ViewBinding<T extends CheckoutAmfResultAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CheckoutAmfResultAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNumber = null;
    target.mTvMsg = null;

    this.target = null;
  }
}
