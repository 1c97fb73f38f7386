/*
 * Binds the checkout activity's views and click handlers with ButterKnife. The constructor looks
 * up each required view in the source hierarchy, stores it into the activity's field and attaches
 * click listeners that call onViewClicked. It also keeps the clickable views so that unbind can
 * detach those listeners and null every field. The constructor must run before any widget field is
 * used, and unbind can be called only once.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

/**
 * T is the activity whose package-visible fields receive the views. The binding holds it in target
 * until unbind clears it.
 */
public class CheckoutFromMallActivity_ViewBinding<T extends CheckoutFromMallActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept only so that unbind can remove their listeners. Two of them,
   * the down-payment and repayment containers, have no matching field in the activity.
   */
  private View viewBtnGoPay;

  private View viewIvSettlementTips;

  private View viewRlSettlementType;

  private View viewContainerDownPayment;

  private View viewContainerRepayment;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw if the id is missing from
   * the layout or the view has the wrong type. The descriptive string is used in that error
   * message.
   */
  @UiThread
  public CheckoutFromMallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvActivityTips = Utils.findRequiredViewAsType(source, R.id.tv_activity_tips, "field 'mTvActivityTips'", TextView.class);
    target.mTvCheckoutOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_checkout_order_amount, "field 'mTvCheckoutOrderAmount'", TextView.class);
    // For clickable views the plain view is found first, then cast into the field, and the same
    // view reference gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'mBtnGoPay' and method 'onViewClicked'");
    target.mBtnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'mBtnGoPay'", TextView.class);
    viewBtnGoPay = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread's next pass,
    // across all such listeners. Every tap is wrapped in instrumentation enter and exit calls
    // around onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLlButtonContainer = Utils.findRequiredViewAsType(source, R.id.ll_button_container, "field 'mLlButtonContainer'", ViewGroup.class);
    target.mTvMallOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_mall_order_amount, "field 'mTvMallOrderAmount'", TextView.class);
    target.mTvPersonMaximumCreditAmount = Utils.findRequiredViewAsType(source, R.id.tv_person_maximum_credit_amount, "field 'mTvPersonMaximumCreditAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_settlement_tips, "field 'mIvSettlementTips' and method 'onViewClicked'");
    target.mIvSettlementTips = Utils.castView(view, R.id.iv_settlement_tips, "field 'mIvSettlementTips'", ImageView.class);
    viewIvSettlementTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvDownPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_type, "field 'mTvDownPaymentType'", TextView.class);
    target.mTvInstallmentMarketing = Utils.findRequiredViewAsType(source, R.id.tv_installment_marketing, "field 'mTvInstallmentMarketing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_settlement_type, "field 'mRlSettlementType' and method 'onViewClicked'");
    target.mRlSettlementType = Utils.castView(view, R.id.rl_settlement_type, "field 'mRlSettlementType'", ViewGroup.class);
    viewRlSettlementType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRvInstallmentList = Utils.findRequiredViewAsType(source, R.id.rv_installment_list, "field 'mRvInstallmentList'", RecyclerView.class);
    target.mTvMonthPay = Utils.findRequiredViewAsType(source, R.id.tv_monthPay, "field 'mTvMonthPay'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
    target.mIvCouponMore = Utils.findRequiredViewAsType(source, R.id.iv_coupon_more, "field 'mIvCouponMore'", ImageView.class);
    target.mContainerCredit = Utils.findRequiredViewAsType(source, R.id.container_credit, "field 'mContainerCredit'", LinearLayout.class);
    target.mIvDownPaymentMore = Utils.findRequiredViewAsType(source, R.id.iv_down_payment_more, "field 'mIvDownPaymentMore'", ImageView.class);
    target.mDownPaymentRate = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_rate, "field 'mDownPaymentRate'", TextView.class);
    target.mDownPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_amount, "field 'mDownPaymentAmount'", TextView.class);
    target.mContainerDownPaymentType = Utils.findRequiredView(source, R.id.container_down_payment_type, "field 'mContainerDownPaymentType'");
    target.mContainerInstallment = Utils.findRequiredViewAsType(source, R.id.container_installment, "field 'mContainerInstallment'", LinearLayout.class);
    target.mContainerService = Utils.findRequiredViewAsType(source, R.id.container_service, "field 'mContainerService'", LinearLayout.class);
    target.mContainerLoading = Utils.findRequiredView(source, R.id.container_loading, "field 'mContainerLoading'");
    // These two containers are bound only for clicks, and onViewClicked tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.container_down_payment, "method 'onViewClicked'");
    viewContainerDownPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_repayment, "method 'onViewClicked'");
    viewContainerRepayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvActivityTips = null;
    target.mTvCheckoutOrderAmount = null;
    target.mBtnGoPay = null;
    target.mLlButtonContainer = null;
    target.mTvMallOrderAmount = null;
    target.mTvPersonMaximumCreditAmount = null;
    target.mIvSettlementTips = null;
    target.mTvDownPaymentType = null;
    target.mTvInstallmentMarketing = null;
    target.mRlSettlementType = null;
    target.mRvInstallmentList = null;
    target.mTvMonthPay = null;
    target.mTvDiscount = null;
    target.mRvService = null;
    target.mIvCouponMore = null;
    target.mContainerCredit = null;
    target.mIvDownPaymentMore = null;
    target.mDownPaymentRate = null;
    target.mDownPaymentAmount = null;
    target.mContainerDownPaymentType = null;
    target.mContainerInstallment = null;
    target.mContainerService = null;
    target.mContainerLoading = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer hold on to the activity.
    viewBtnGoPay.setOnClickListener(null);
    viewBtnGoPay = null;
    viewIvSettlementTips.setOnClickListener(null);
    viewIvSettlementTips = null;
    viewRlSettlementType.setOnClickListener(null);
    viewRlSettlementType = null;
    viewContainerDownPayment.setOnClickListener(null);
    viewContainerDownPayment = null;
    viewContainerRepayment.setOnClickListener(null);
    viewContainerRepayment = null;

    // Clearing target last marks the binding as used, which is what the check at the top of unbind
    // detects.
    this.target = null;
  }
}
