/*
 * Binds five views from a source view hierarchy into fields of an IdentifyActivity and makes the
 * tv_next view call the target's nextStep() when clicked. unbind() reverses this by clearing those
 * fields and the listener, and it may run only once.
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

public class IdentifyActivity_ViewBinding<T extends IdentifyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener even after target.tvNext is nulled.
   */
  private View nextView;

  @UiThread
  public IdentifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditView.class);
    target.etIdentNo = Utils.findRequiredViewAsType(source, R.id.et_identNo, "field 'etIdentNo'", EditView.class);
      View view;
    // Fetched as a plain View first, so one lookup serves both the tvNext field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'nextStep'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ClickEnabledTextView.class);
    nextView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // nextStep twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
          NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.nextStep();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tvTitleTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUsername = null;
    target.etIdentNo = null;
    target.tvNext = null;
    target.tvTitleText = null;
    target.tvTitleTips = null;

    // Removing the listener drops the anonymous class's hold on the target.
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
