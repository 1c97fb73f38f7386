/*
 * Connects LoanConsumeBriefingActivity's thirteen annotated view fields to the views with matching
 * ids inside a root view, and clears them again. The constructor performs every lookup at once, so
 * the layout must contain all thirteen ids. unbind sets each field back to null and then drops the
 * target, after which a second unbind throws IllegalStateException.
 */
package com.pridatra.mall.loan.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanConsumeBriefingActivity_ViewBinding<T extends LoanConsumeBriefingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoanConsumeBriefingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup fails with an error naming the field, such as field 'mTvOrderAmount', when the id
    // is missing or the view has another type. The first failure stops the binding of the fields
    // after it.
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.mTvRepayState = Utils.findRequiredViewAsType(source, R.id.tv_repay_state, "field 'mTvRepayState'", TextView.class);
    target.mTvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'mTvConsumeAmount'", TextView.class);
    target.mTvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'mTvContractNo'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'mTvOrderInfo'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvInstallmentInfo = Utils.findRequiredViewAsType(source, R.id.tv_installment_info, "field 'mTvInstallmentInfo'", TextView.class);
    target.mTvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'mTvRepayDate'", TextView.class);
    target.mTvConsumeChannel = Utils.findRequiredViewAsType(source, R.id.tv_consume_channel, "field 'mTvConsumeChannel'", TextView.class);
    target.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateDate'", TextView.class);
    target.ivOrderDetail = Utils.findRequiredViewAsType(source, R.id.iv_order_No_detail, "field 'ivOrderDetail'", ImageView.class);
    target.orderNoLayout = Utils.findRequiredViewAsType(source, R.id.ll_order_No, "field 'orderNoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds its views once unbinding is done.
    target.mTvOrderAmount = null;
    target.mTvRepayState = null;
    target.mTvConsumeAmount = null;
    target.mTvContractNo = null;
    target.mTvOrderNo = null;
    target.mTvOrderInfo = null;
    target.mTvPayType = null;
    target.mTvInstallmentInfo = null;
    target.mTvRepayDate = null;
    target.mTvConsumeChannel = null;
    target.mTvCreateDate = null;
    target.ivOrderDetail = null;
    target.orderNoLayout = null;

    this.target = null;
  }
}
