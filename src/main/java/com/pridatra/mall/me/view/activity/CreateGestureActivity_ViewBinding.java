/*
 * Generated view binding for CreateGestureActivity: it assigns the pattern lock view, the reset
 * button and the message TextView, and routes debounced reset-button clicks to resetLockPattern
 * inside an NBS enter/exit pair. unbind nulls those fields and detaches the listener.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CreateGestureActivity_ViewBinding<T extends CreateGestureActivity> implements Unbinder {
  protected T target;

  /**
   * Only the reset button has a listener, so it is the only view this binding must keep for
   * unbind.
   */
  private View resetBtnView;

  @UiThread
  public CreateGestureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", PatternLockView.class);
    // The description names both the field and resetLockPattern, so a missing id reports both in
    // the exception.
    view = Utils.findRequiredView(source, R.id.resetBtn, "field 'resetBtn' and method 'resetLockPattern'");
    target.resetBtn = Utils.castView(view, R.id.resetBtn, "field 'resetBtn'", TextView.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.resetLockPattern();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockPatternView = null;
    target.resetBtn = null;
    target.messageTv = null;

    // Detaching the listener drops the reference to target held by the anonymous class.
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;

    this.target = null;
  }
}
