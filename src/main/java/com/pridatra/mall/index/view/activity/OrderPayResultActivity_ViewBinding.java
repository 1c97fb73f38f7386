/*
 * Binds the views of an order payment result screen to fields of the given activity, and routes
 * clicks on the check-order and repay views to the activity's single onClick handler. The
 * constructor looks up every view in the source view, fills the activity's fields and attaches the
 * listeners. It also keeps its own references to the two clickable views. unbind reverses all of
 * this and can run only once per binding.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class OrderPayResultActivity_ViewBinding<T extends OrderPayResultActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener. The activity's own field for this view
   * is nulled separately.
   */
  private View checkOrderView;

  private View repayView;

  @UiThread
  public OrderPayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or is not a LinearLayout. The quoted text names the
    // field in that error message.
    target.llPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_success, "field 'llPaySuccess'", LinearLayout.class);
    target.llPayFail = Utils.findRequiredViewAsType(source, R.id.ll_pay_fail, "field 'llPayFail'", LinearLayout.class);
    target.llPayPrice = Utils.findRequiredViewAsType(source, R.id.ll_pay_price, "field 'llPayPrice'", LinearLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.llIniypay = Utils.findRequiredViewAsType(source, R.id.ll_iniypay, "field 'llIniypay'", LinearLayout.class);
    target.tvIniypay = Utils.findRequiredViewAsType(source, R.id.tv_iniypay, "field 'tvIniypay'", TextView.class);
    target.llPaymentNum = Utils.findRequiredViewAsType(source, R.id.ll_payment_num, "field 'llPaymentNum'", LinearLayout.class);
    target.tvPaymentNum = Utils.findRequiredViewAsType(source, R.id.tv_payment_num, "field 'tvPaymentNum'", TextView.class);
    target.llLatestDate = Utils.findRequiredViewAsType(source, R.id.ll_latest_date, "field 'llLatestDate'", LinearLayout.class);
    target.tvLatestDate = Utils.findRequiredViewAsType(source, R.id.tv_latest_date, "field 'tvLatestDate'", TextView.class);
    target.tvPaymentHint = Utils.findRequiredViewAsType(source, R.id.tv_payment_hint, "field 'tvPaymentHint'", TextView.class);
    target.tvOpenPpm = Utils.findRequiredViewAsType(source, R.id.tv_open_ppm, "field 'tvOpenPpm'", TextView.class);
    // A single lookup serves both the field and the click binding, so the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder' and method 'onClick'");
    target.tvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'", TextView.class);
    checkOrderView = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one is handled,
    // which limits rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The enter and exit calls bracket the activity's handler, so the instrumentation sees the
        // whole onClick call.
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
    // The repay view has no activity field. repayView is its only reference here, and unbind needs
    // it to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_repay, "method 'onClick'");
    repayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null, so unbinding twice fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llPaySuccess = null;
    target.llPayFail = null;
    target.llPayPrice = null;
    target.tvPayPrice = null;
    target.llIniypay = null;
    target.tvIniypay = null;
    target.llPaymentNum = null;
    target.tvPaymentNum = null;
    target.llLatestDate = null;
    target.tvLatestDate = null;
    target.tvPaymentHint = null;
    target.tvOpenPpm = null;
    target.tvCheckOrder = null;
    target.tvPaySuccess = null;

    // Clearing the listeners drops the anonymous classes, which capture target, so the views stop
    // keeping the activity reachable.
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
    repayView.setOnClickListener(null);
    repayView = null;

    this.target = null;
  }
}
