/*
 * Attaches a GestureLoginActivity's pattern lock view, text views and root layout to its fields,
 * and routes taps on the change-login text to forgetGesturePassword. The constructor finds each
 * view under source; every lookup is required, so an absent id fails at bind time. unbind clears
 * every field, detaches the one listener and nulls target, after which a second call throws.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class GestureLoginActivity_ViewBinding<T extends GestureLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Only the change-login view takes a listener, so it is the only view this binding keeps.
   */
  private View tvChangeLoginView;

  @UiThread
  public GestureLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", PatternLockView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTv'", TextView.class);
    // Found untyped first because the same view is both cast into tvChangeLogin and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'forgetGesturePassword'");
    target.tvChangeLogin = Utils.castView(view, R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
    tvChangeLoginView = view;
    // The handler ignores the tapped view and calls forgetGesturePassword with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.forgetGesturePassword();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Bound after the listener is set; order does not matter here since each lookup is
    // independent.
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockPatternView = null;
    target.messageTv = null;
    target.tvChangeLogin = null;
    target.tv_userName = null;
    target.rl_root = null;

    // Removing the listener drops the anonymous class's captured reference to the activity;
    // nulling the field alone would leave it reachable through the view.
    tvChangeLoginView.setOnClickListener(null);
    tvChangeLoginView = null;

    this.target = null;
  }
}
