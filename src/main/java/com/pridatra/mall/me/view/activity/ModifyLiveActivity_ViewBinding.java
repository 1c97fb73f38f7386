/*
 * ButterKnife view binding for ModifyLiveActivity's next button. The constructor binds mTvNext and
 * routes its clicks, debounced and wrapped in NBS hooks, to onViewClicked. unbind clears the field
 * and the listener once.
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

public class ModifyLiveActivity_ViewBinding<T extends ModifyLiveActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the activity field is nulled.
   */
  private View view2131298044;

  @UiThread
  public ModifyLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_next or if the view is not a ClickEnabledTextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", ClickEnabledTextView.class);
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        // onViewClicked takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNext = null;

    view2131298044.setOnClickListener(null);
    view2131298044 = null;

    this.target = null;
  }
}
