/*
 * Binds the dialog's close icon, title and list views to its fields, and routes close-icon clicks
 * to onViewClicked. unbind nulls the fields, removes the click listener and drops the target; it
 * works once and then throws.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class MyBankCardSituationSelectDialog_ViewBinding<T extends MyBankCardSituationSelectDialog> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public MyBankCardSituationSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose' and method 'onViewClicked'");
    target.mIvCheckoutDialogClose = Utils.castView(view, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose'", ImageView.class);
    // Kept so unbind can remove the listener after the target's fields are cleared.
    closeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap is not handled
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvCheckoutDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkout_dialog_title, "field 'mTvCheckoutDialogTitle'", TextView.class);
    target.mRvAgreementNor = Utils.findRequiredViewAsType(source, R.id.rv_agreement_nor, "field 'mRvAgreementNor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCheckoutDialogClose = null;
    target.mTvCheckoutDialogTitle = null;
    target.mRvAgreementNor = null;

    // Removing the listener releases the reference the anonymous listener holds to target.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
