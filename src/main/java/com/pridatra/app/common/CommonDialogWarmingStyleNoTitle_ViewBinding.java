/*
 * Binds the fields of CommonDialogWarmingStyleNoTitle to views in its layout and wires both
 * buttons to onViewClicked; unbind undoes this. The constructor throws if any required view id is
 * missing or has the wrong type, and unbind may run only once.
 */
package com.pridatra.app.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CommonDialogWarmingStyleNoTitle_ViewBinding<T extends CommonDialogWarmingStyleNoTitle> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners. The target's own fields are nulled there.
   */
  private View viewTvLeft;

  private View viewTvRight;

  @UiThread
  public CommonDialogWarmingStyleNoTitle_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mButtonLeft' and method 'onViewClicked'");
    target.mButtonLeft = Utils.castView(view, R.id.tv_left, "field 'mButtonLeft'", TextView.class);
    viewTvLeft = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a quick double tap fires once. Each handler call is bracketed by
    // NBSActionInstrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mButtonRight' and method 'onViewClicked'");
    target.mButtonRight = Utils.castView(view, R.id.tv_right, "field 'mButtonRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDividerHorizontal = Utils.findRequiredView(source, R.id.divider_horizontal, "field 'mDividerHorizontal'");
    target.mDividerVertical = Utils.findRequiredView(source, R.id.divider_vertical, "field 'mDividerVertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mButtonLeft = null;
    target.mButtonRight = null;
    target.mDividerHorizontal = null;
    target.mDividerVertical = null;

    // Clearing the listeners drops their references to the dialog, whose fields are set to null
    // above.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    this.target = null;
  }
}
