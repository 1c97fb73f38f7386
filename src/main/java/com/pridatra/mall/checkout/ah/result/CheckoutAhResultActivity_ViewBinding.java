/*
 * Wires the activity's annotated fields and click handler to views in an inflated layout, in the
 * form ButterKnife generates. The constructor looks up each required id in source, and this fails
 * if any view is missing or has the wrong type. It gives both containers debounced listeners that
 * forward to onViewClicked inside the monitoring click hooks. unbind reverses this once: it nulls
 * the target's fields, detaches the listeners and drops the target.
 */
package com.pridatra.mall.checkout.ah.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;

public class CheckoutAhResultActivity_ViewBinding<T extends CheckoutAhResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after the target's own field has already been cleared.
   */
  private View containerMoveIndexView;

  private View containerMoveOrderView;

  @UiThread
  public CheckoutAhResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the view is missing or
    // mistyped.
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_move_index, "field 'mContainerMoveIndex' and method 'onViewClicked'");
    target.mContainerMoveIndex = view;
    containerMoveIndexView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has moved
    // past the first one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Both containers share this one handler, which tells them apart by view id.
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvMoveIndex = Utils.findRequiredViewAsType(source, R.id.tv_move_index, "field 'mTvMoveIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_move_order, "field 'mContainerMoveOrder' and method 'onViewClicked'");
    target.mContainerMoveOrder = view;
    containerMoveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.checkoutAdLayout = Utils.findRequiredViewAsType(source, R.id.checkout_ad_layout, "field 'checkoutAdLayout'", AdLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvWarming = null;
    target.mContainerMoveIndex = null;
    target.mTvMoveIndex = null;
    target.mContainerMoveOrder = null;
    target.checkoutAdLayout = null;

    // Removing the listeners drops the anonymous classes' reference to target, so views that
    // outlive the activity do not keep it reachable.
    containerMoveIndexView.setOnClickListener(null);
    containerMoveIndexView = null;
    containerMoveOrderView.setOnClickListener(null);
    containerMoveOrderView = null;

    this.target = null;
  }
}
