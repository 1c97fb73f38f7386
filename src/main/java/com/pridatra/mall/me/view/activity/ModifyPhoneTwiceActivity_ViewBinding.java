/*
 * Fills the activity's five view fields, including the account field, from a root view and routes
 * clicks on the code and next views to onViewClicked, each call wrapped in NBS click enter and
 * exit calls. The two clickable views are stored privately so unbind can remove their listeners.
 * unbind clears every field and listener and then nulls target, so calling it twice throws
 * IllegalStateException.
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

public class ModifyPhoneTwiceActivity_ViewBinding<T extends ModifyPhoneTwiceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check at the top of unbind depends on this.
   */
  protected T target;

  private View nextView;

  private View verifyCodeView;

  @UiThread
  public ModifyPhoneTwiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
    // The required lookup names the field in ButterKnife's error when the layout lacks the id or
    // holds a view of another type.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditView.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditView.class);
    View view;
    // A single lookup feeds both the field cast and the listener, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mTvVerifyCode' and method 'onViewClicked'");
    target.mTvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'mTvVerifyCode'", SendCodeTextView.class);
    verifyCodeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap on the code button sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter runs before the handler and exit after it; an exception thrown in onViewClicked
        // leaves the exit call unrun.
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
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWarming = null;
    target.mEtAccount = null;
    target.mEtPsw = null;
    target.mTvVerifyCode = null;
    target.mTvNext = null;

    // Listeners are detached before the stored views are dropped, so no later click reaches the
    // released activity.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
