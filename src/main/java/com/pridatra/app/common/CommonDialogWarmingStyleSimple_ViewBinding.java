/*
 * Binds the views of a dialog layout to fields on a CommonDialogWarmingStyleSimple target, and
 * sends clicks on the close icon and on both buttons to the target's onViewClicked. The
 * constructor looks up each required view in source and assigns it to the target. It also keeps
 * the three clickable views in its own fields. unbind later nulls the target's fields, detaches
 * those three listeners and drops the target, so it can succeed only once per binding.
 */
package com.pridatra.app.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CommonDialogWarmingStyleSimple_ViewBinding<T extends CommonDialogWarmingStyleSimple> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * This field and the two below are kept only so unbind can remove the click listeners from the
   * same view instances that received them.
   */
  private View viewClose;

  private View viewButtonLeft;

  private View viewButtonRight;

  @UiThread
  public CommonDialogWarmingStyleSimple_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error message.
    target.mContainerTitleBar = Utils.findRequiredView(source, R.id.container_title_bar, "field 'mContainerTitleBar'");
    // The view is looked up once, then cast for the target field and stored in viewClose, so the
    // listener and the field share one instance.
    view = Utils.findRequiredView(source, R.id.iv_checkout_dialog_close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.iv_checkout_dialog_close, "field 'mClose'", ImageView.class);
    viewClose = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive in quick succession
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler so the instrumentation measures only the
        // target's click handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All three listeners call the same method, so the target tells the close icon and the
        // left and right buttons apart by the id of v.
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkout_dialog_title, "field 'mTvTitle'", TextView.class);
    target.mDividerTitle = Utils.findRequiredView(source, R.id.divider_title, "field 'mDividerTitle'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mButtonLeft' and method 'onViewClicked'");
    target.mButtonLeft = Utils.castView(view, R.id.tv_left, "field 'mButtonLeft'", TextView.class);
    viewButtonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mButtonRight' and method 'onViewClicked'");
    target.mButtonRight = Utils.castView(view, R.id.tv_right, "field 'mButtonRight'", TextView.class);
    viewButtonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDividerHorizontal = Utils.findRequiredView(source, R.id.divider_horizontal, "field 'mDividerHorizontal'");
    target.mDividerVertical = Utils.findRequiredView(source, R.id.divider_vertical, "field 'mDividerVertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is cleared at the end of the method.
    T target = this.target;
    // A second unbind call arrives with target already null and fails here instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainerTitleBar = null;
    target.mClose = null;
    target.mTvTitle = null;
    target.mDividerTitle = null;
    target.mContent = null;
    target.mButtonLeft = null;
    target.mButtonRight = null;
    target.mDividerHorizontal = null;
    target.mDividerVertical = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // anonymous listeners that capture the target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewButtonLeft.setOnClickListener(null);
    viewButtonLeft = null;
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;

    this.target = null;
  }
}
