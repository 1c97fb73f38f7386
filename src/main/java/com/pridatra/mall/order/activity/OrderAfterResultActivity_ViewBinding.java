/*
 * Binds the icon and message fields of OrderAfterResultActivity to iv_result and tv_result in a
 * source view, and clears them in unbind. Neither view gets a click listener, so unbind only nulls
 * the two fields and target; a second call throws IllegalStateException.
 */
package com.pridatra.mall.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class OrderAfterResultActivity_ViewBinding<T extends OrderAfterResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is absent from source or the view has a different type.
   */
  @UiThread
  public OrderAfterResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivResult = null;
    target.tvTitle = null;

    this.target = null;
  }
}
