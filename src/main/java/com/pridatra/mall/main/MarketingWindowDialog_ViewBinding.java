/*
 * Binds the dialog's close and content images by id into its fields. Clicks on both go to
 * onViewClicked through a DebouncingOnClickListener, bracketed by NBSActionInstrumentation enter
 * and exit calls. unbind clears the fields and listeners, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.pridatra.mall.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class MarketingWindowDialog_ViewBinding<T extends MarketingWindowDialog> implements Unbinder {
  protected T target;

  /**
   * Kept privately so unbind can remove the listener after the target's field is nulled.
   */
  private View closeView;

  private View contentView;

  @UiThread
  public MarketingWindowDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'mIvDialogClose' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.mIvDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'mIvDialogClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_content, "field 'mIvDialogContent' and method 'onViewClicked'");
    target.mIvDialogContent = Utils.castView(view, R.id.iv_dialog_content, "field 'mIvDialogContent'", ImageView.class);
    contentView = view;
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

    target.mIvDialogClose = null;
    target.mIvDialogContent = null;

    // Removing the listeners drops the references the anonymous listeners hold to the target.
    closeView.setOnClickListener(null);
    closeView = null;
    contentView.setOnClickListener(null);
    contentView = null;

    this.target = null;
  }
}
