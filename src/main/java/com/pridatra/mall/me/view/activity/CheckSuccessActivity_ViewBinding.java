/*
 * Assigns CheckSuccessActivity's tvSuccessText and tvShopping from views found by id in source. No
 * click listeners are attached here, so unbind only nulls those two fields and target. A second
 * unbind call throws.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;

public class CheckSuccessActivity_ViewBinding<T extends CheckSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type.
    target.tvSuccessText = Utils.findRequiredViewAsType(source, R.id.tv_success_text, "field 'tvSuccessText'", TextView.class);
    target.tvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tvShopping'", ClickEnabledTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so calling unbind again fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSuccessText = null;
    target.tvShopping = null;

    this.target = null;
  }
}
