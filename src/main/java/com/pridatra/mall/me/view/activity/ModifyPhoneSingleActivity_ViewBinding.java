/*
 * Fills the activity's four view fields from a root view and routes clicks on the code and next
 * views to onViewClicked, each call wrapped in NBS click enter and exit calls. The two clickable
 * views are also kept in private fields so unbind can detach their listeners. unbind clears the
 * fields and listeners and nulls target, so a second unbind throws IllegalStateException.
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

public class ModifyPhoneSingleActivity_ViewBinding<T extends ModifyPhoneSingleActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on that null check to detect a repeated
   * call.
   */
  protected T target;

  private View nextView;

  private View verifyCodeView;

  @UiThread
  public ModifyPhoneSingleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field that ButterKnife reports when the required view is
    // missing or of the wrong type.
    target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditView.class);
    View view;
    // One lookup serves both the field and the listener, so the same view instance is cast, stored
    // and wired.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mTvVerifyCode' and method 'onViewClicked'");
    target.mTvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'mTvVerifyCode'", SendCodeTextView.class);
    verifyCodeView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter runs before the activity handler and exit after it; an exception thrown in
        // onViewClicked skips the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", ClickEnabledTextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWarming = null;
    target.mEtPsw = null;
    target.mTvVerifyCode = null;
    target.mTvNext = null;

    // Listeners are removed before the stored views are dropped, so the views stop calling back
    // into the released activity.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
