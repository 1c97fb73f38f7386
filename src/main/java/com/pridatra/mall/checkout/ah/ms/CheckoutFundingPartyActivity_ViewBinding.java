/*
 * Binds the party screen's views into its annotated fields and wires the confirm container's click
 * to confirm, then undoes both in unbind. The constructor looks up each view by id in the given
 * root and throws if one is missing or has the wrong type, so the layout must contain every id.
 * unbind clears the fields and the click listener and may run once; a second call throws.
 */
package com.pridatra.mall.checkout.ah.ms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CheckoutFundingPartyActivity_ViewBinding<T extends CheckoutFundingPartyActivity> implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's field has
   * been nulled.
   */
  private View containerConfirmView;

  @UiThread
  public CheckoutFundingPartyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvDownPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_amount, "field 'mTvDownPaymentAmount'", TextView.class);
    target.mRvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'mRvPayType'", RecyclerView.class);
    // Looked up as a plain View because only its click is needed; the description names both the
    // field and the method for the error message.
    View view = Utils.findRequiredView(source, R.id.container_confirm, "field 'mContainerConfirm' and method 'confirm'");
    target.mContainerConfirm = view;
    containerConfirmView = view;
    // The debouncing listener drops clicks that follow one another too closely, which limits
    // duplicate repayment submissions from repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.confirm();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvPayWayIcon = Utils.findRequiredViewAsType(source, R.id.tv_item_settlement_icon, "field 'mIvPayWayIcon'", ImageView.class);
    target.mTvPayWayTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_settlement_title, "field 'mTvPayWayTitle'", TextView.class);
    target.mIvPayWaySelect = Utils.findRequiredViewAsType(source, R.id.iv_item_settlement_select, "field 'mIvPayWaySelect'", ImageView.class);
    target.mRlOnecPayWay = Utils.findRequiredViewAsType(source, R.id.rl_once_pay_way, "field 'mRlOnecPayWay'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWarming = null;
    target.mTvPayWay = null;
    target.mTvDownPaymentAmount = null;
    target.mRvPayType = null;
    target.mContainerConfirm = null;
    target.mIvPayWayIcon = null;
    target.mTvPayWayTitle = null;
    target.mIvPayWaySelect = null;
    target.mRlOnecPayWay = null;

    // Removing the listener drops its reference to the activity through the captured target.
    containerConfirmView.setOnClickListener(null);
    containerConfirmView = null;

    this.target = null;
  }
}
