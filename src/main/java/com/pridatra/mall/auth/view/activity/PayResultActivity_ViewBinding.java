/*
 * Connects PayResultActivity's four annotated fields to views found by id in source, and routes
 * clicks on the button to the activity's onClick through a debouncing listener. unbind reverses
 * this and may be called only once.
 */
package com.pridatra.mall.auth.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  private View btnRebackView;

  @UiThread
  public PayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivReck = Utils.findRequiredViewAsType(source, R.id.iv_reback, "field 'ivReck'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reback_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View first so the same object can receive the click listener and be kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_reback, "field 'btnReback' and method 'onClick'");
    target.btnReback = Utils.castView(view, R.id.btn_reback, "field 'btnReback'", Button.class);
    btnRebackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs, which limits
    // double taps that would each start a query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
          com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_reback_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivReck = null;
    target.tvTitle = null;
    target.btnReback = null;
    target.tvTips = null;

    // Removing the listener stops the button from reaching the activity after unbind.
    btnRebackView.setOnClickListener(null);
    btnRebackView = null;

    this.target = null;
  }
}
