/*
 * Wires a VerifyActivity's views to its fields and routes clicks on the send-code and unreceived
 * views to the activity's one onClick method. The constructor looks up each required view in
 * source, casts it, stores it on the target, and keeps the two clickable views so unbind can
 * detach their listeners. unbind may run only once after construction, and it nulls all four bound
 * fields.
 */
package com.pridatra.mall.cash.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.PassWordInputView02;
import com.pridatra.mall.widget.SendCodeTextView02;

public class VerifyActivity_ViewBinding<T extends VerifyActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  private View viewSendCode;

  private View viewUnreceived;

  @UiThread
  public VerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView02.class);
    viewSendCode = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, and the
    // instrumentation calls bracket the activity's handler so each click is recorded around it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // This throws if the id is missing or the view has another type, so a mismatched layout fails
    // at bind time.
    target.inputViewPwd = Utils.findRequiredViewAsType(source, R.id.input_view_pwd, "field 'inputViewPwd'", PassWordInputView02.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unreceived, "field 'tvUnreceived' and method 'onClick'");
    target.tvUnreceived = Utils.castView(view, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    viewUnreceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSendCode = null;
    target.inputViewPwd = null;
    target.tvPhone = null;
    target.tvUnreceived = null;

    // Listeners are cleared before their views are dropped because each anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewUnreceived.setOnClickListener(null);
    viewUnreceived = null;

    this.target = null;
  }
}
