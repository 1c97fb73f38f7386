/*
 * Fills the six view fields of CheckoutDepositActivity from a root view by id, and clears them
 * again. The constructor looks up each id under source; ButterKnife's findRequired lookups throw
 * when an id is absent or has the wrong type. unbind nulls every field, then drops the target.
 * After that, any further unbind call throws.
 */
package com.pridatra.mall.checkout.mall.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.CountDownTextView;

public class CheckoutDepositActivity_ViewBinding<T extends CheckoutDepositActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckoutDepositActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mTvDownPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_amount, "field 'mTvDownPaymentAmount'", TextView.class);
    target.mRvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'mRvPayType'", RecyclerView.class);
    target.mContainerConfirm = Utils.findRequiredView(source, R.id.container_confirm, "field 'mContainerConfirm'");
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", CountDownTextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvDepositTips = Utils.findRequiredViewAsType(source, R.id.tv_deposit_tips, "field 'tvDepositTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, activity code that runs later must tolerate null views, as onDestroy does with
    // tvRemainTime.
    target.mTvDownPaymentAmount = null;
    target.mRvPayType = null;
    target.mContainerConfirm = null;
    target.tvRemainTime = null;
    target.cbAgreement = null;
    target.tvDepositTips = null;

    // Dropping the target lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
