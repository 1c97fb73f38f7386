/*
 * Assigns CheckPhoneActivity's five view fields from views found by id in source. Debouncing click
 * listeners are attached to tv_send_code, tv_next and tv_code_hint. Each listener forwards to
 * target.onClick between NetworkBench enter and exit hooks. Each clickable view is kept in its own
 * field so unbind can detach its listener. unbind nulls the fields, removes the listeners and
 * clears target, so a second call throws.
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
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

public class CheckPhoneActivity_ViewBinding<T extends CheckPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * viewSendCode, viewCodeHint and viewNext exist only so unbind can remove the listeners attached
   * here.
   */
  private View viewSendCode;

  private View viewCodeHint;

  private View viewNext;

  @UiThread
  public CheckPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each of the three clickable views in turn, and each is copied to
    // its own field before the local is reassigned.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditView.class);
    target.etSendCode = Utils.findRequiredViewAsType(source, R.id.et_send_code, "field 'etSendCode'", EditView.class);
    // findRequiredView throws if the id is missing. castView then checks that the view is a
    // SendCodeTextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView.class);
    viewSendCode = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been reset on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
           NBSActionInstrumentation.onClickEventEnter(v, this); 
          target.onClick(v);
           NBSActionInstrumentation.onClickEventExit(); 
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ClickEnabledTextView.class);
    viewNext = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
           NBSActionInstrumentation.onClickEventEnter(v, this); 
          target.onClick(v);
           NBSActionInstrumentation.onClickEventExit(); 
      }
    });
    // tv_code_hint is bound as a plain TextView because the activity only needs its clicks.
    view = Utils.findRequiredView(source, R.id.tv_code_hint, "field 'tvCodeDialog' and method 'onClick'");
    target.tvCodeDialog = Utils.castView(view, R.id.tv_code_hint, "field 'tvCodeDialog'", TextView.class);
    viewCodeHint = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
           NBSActionInstrumentation.onClickEventEnter(v, this); 
          target.onClick(v);
           NBSActionInstrumentation.onClickEventExit(); 
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etSendCode = null;
    target.tvSendCode = null;
    target.tvNext = null;
    target.tvCodeDialog = null;

    // The listeners are detached so the removed views no longer hold a reference back to the
    // activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewCodeHint.setOnClickListener(null);
    viewCodeHint = null;

    this.target = null;
  }
}
