/*
 * Attaches the fingerprint screen's text views to fields of a FingerPrintActivity and sends taps
 * on the change-login text to its onClick. The constructor finds each required view under source,
 * so an absent id fails at bind time. unbind undoes the fields and the listener and may run only
 * once.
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

public class FingerPrintActivity_ViewBinding<T extends FingerPrintActivity> implements Unbinder {
  protected T target;

  /**
   * Held here so unbind can still reach the view and detach its listener after the target's field
   * is set to null.
   */
  private View tvChangeLoginView;

  @UiThread
  public FingerPrintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'onClick'");
    target.tvChangeLogin = Utils.castView(view, R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
    tvChangeLoginView = view;
    // The listener captures the constructor's final target, not this.target, so clearing
    // this.target alone would not free the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The exit call runs only when onClick returns normally, as there is no finally block.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvFinger = Utils.findRequiredViewAsType(source, R.id.tv_finger, "field 'tvFinger'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvChangeLogin = null;
    target.tvFinger = null;
    target.tvMessage = null;

    tvChangeLoginView.setOnClickListener(null);
    tvChangeLoginView = null;

    this.target = null;
  }
}
