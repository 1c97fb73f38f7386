/*
 * Connects the views of a set-password layout to fields of SetPasswordActivity and routes taps on
 * the complete button to its onClick, wrapped in instrumentation enter and exit calls. The
 * constructor does every lookup against the given root view, and unbind reverses them once, after
 * which the binding can't be used again.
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

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view that received it.
   */
  private View clickableView;

  @UiThread
  public SetPasswordActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.etPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'etPwd'", EditView.class);
    target.etConfirmPwd =
        Utils.findRequiredViewAsType(view, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditView.class);
    // Looked up once as a plain View, so the same instance serves as both the tvComplete field and
    // the click source.
    clickableView =
        Utils.findRequiredView(view, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete =
        Utils.castView(clickableView, R.id.tv_complete, "field 'tvComplete'",
            ClickEnabledTextView.class);
    // The debouncing listener ignores further taps for a short while after one is handled, so a
    // quick double tap reaches onClick once.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        target.onClick(view);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of failing
    // later on the cleared clickableView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.etPwd = null;
    target.etConfirmPwd = null;
    target.tvComplete = null;
    target.tvTitleText = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
