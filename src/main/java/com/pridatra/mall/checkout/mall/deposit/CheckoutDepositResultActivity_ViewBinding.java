/*
 * Fills the five view fields of CheckoutDepositResultActivity from a root view by id, and clears
 * them on unbind. Each lookup fails with the quoted field name when its id is missing or has the
 * wrong type. unbind nulls every field and the target, so it may run only once.
 */
package com.pridatra.mall.checkout.mall.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CheckoutDepositResultActivity_ViewBinding<T extends CheckoutDepositResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckoutDepositResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The result page's show methods use these views, so they require this binding to have run
    // first.
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'mTvResultTips'", TextView.class);
    target.tvColorAction = Utils.findRequiredViewAsType(source, R.id.tv_color_action, "field 'tvColorAction'", TextView.class);
    target.tvWhiteAction = Utils.findRequiredViewAsType(source, R.id.tv_white_action, "field 'tvWhiteAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvResultTips = null;
    target.tvColorAction = null;
    target.tvWhiteAction = null;

    // Releasing the target keeps this binding from holding the activity.
    this.target = null;
  }
}
