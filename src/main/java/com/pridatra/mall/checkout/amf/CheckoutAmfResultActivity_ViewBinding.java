/*
 * Connects CheckoutAmfResultActivity's annotated view fields to views in a layout and wires the
 * confirm container's click to onViewClicked. The constructor looks up every field by id and
 * throws if a view is missing or has the wrong type. unbind reverses this by clearing the fields
 * and the listener. Binding and unbinding happen once each, in that order.
 */
package com.pridatra.mall.checkout.amf;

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

public class CheckoutAmfResultActivity_ViewBinding<T extends CheckoutAmfResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewContainerConfirm;

  @UiThread
  public CheckoutAmfResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvWarming01 = Utils.findRequiredViewAsType(source, R.id.tv_warming_01, "field 'mTvWarming01'", TextView.class);
    target.mTvWarming02 = Utils.findRequiredViewAsType(source, R.id.tv_warming_02, "field 'mTvWarming02'", TextView.class);
    target.mTvWarming03 = Utils.findRequiredViewAsType(source, R.id.tv_warming_03, "field 'mTvWarming03'", TextView.class);
    target.mTvWarmingYellow = Utils.findRequiredViewAsType(source, R.id.tv_warming_yellow, "field 'mTvWarmingYellow'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Found first as a plain View so the one reference can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.container_confirm, "field 'mContainerConfirm' and method 'onViewClicked'");
    target.mContainerConfirm = Utils.castView(view, R.id.container_confirm, "field 'mContainerConfirm'", RelativeLayout.class);
    viewContainerConfirm = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mRvWarming = Utils.findRequiredViewAsType(source, R.id.rv_warming, "field 'mRvWarming'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvWarming01 = null;
    target.mTvWarming02 = null;
    target.mTvWarming03 = null;
    target.mTvWarmingYellow = null;
    target.mTvConfirm = null;
    target.mContainerConfirm = null;
    target.mRvWarming = null;

    // Removing the listener drops the captured reference to target along with it.
    viewContainerConfirm.setOnClickListener(null);
    viewContainerConfirm = null;

    this.target = null;
  }
}
