/*
 * Binds the WeChat text view into tvWechat and sends its clicks, through a debouncing listener, to
 * the activity's onClick, with tracing hooks before and after. The clicked view is also kept in
 * wechatView so unbind can detach the listener later. A second unbind call throws.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CustomerServicePhoneActivity_ViewBinding<T extends CustomerServicePhoneActivity> implements Unbinder {
  protected T target;

  private View wechatView;

  @UiThread
  public CustomerServicePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onClick'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    wechatView = view;
    // The debouncing listener ignores rapid repeat taps, so onClick runs once per burst.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWechat = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    wechatView.setOnClickListener(null);
    wechatView = null;

    this.target = null;
  }
}
