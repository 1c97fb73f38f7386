/*
 * Connects a CheckBankCardActivity's etBank and tvNext fields to views found by id in source.
 * Clicks on tv_next go to target.onClick through a debouncing listener wrapped in NetworkBench
 * enter and exit hooks. The clicked view is kept so unbind can detach its listener. unbind can run
 * only once.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

public class CheckBankCardActivity_ViewBinding<T extends CheckBankCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View viewNext;

  @UiThread
  public CheckBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditView.class);
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method for that error message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBank = null;
    target.tvNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;

    this.target = null;
  }
}
