/*
 * ButterKnife binding for CheckoutAhPintecBankActivity. The constructor finds each required view
 * and assigns it to the activity's matching field. For the four clickable ids it also keeps the
 * view in a private field and installs a listener that forwards clicks to onViewClicked. unbind
 * reverses all of this, nulling the fields and removing the four listeners, and it may run only
 * once per binding.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

public class CheckoutAhPintecBankActivity_ViewBinding<T extends CheckoutAhPintecBankActivity> implements Unbinder {
  /**
   * Set from construction until unbind; unbind also uses it as the sign that bindings were already
   * cleared.
   */
  protected T target;

  /**
   * The four click views are kept here because unbind nulls the activity's fields before it
   * removes the listeners.
   */
  private View scanBankcardView;

  private View bankInfoIconView;

  private View sendCodeView;

  private View commitView;

  @UiThread
  public CheckoutAhPintecBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHintAddUserName = Utils.findRequiredViewAsType(source, R.id.hint_add_user_name, "field 'mHintAddUserName'", TextView.class);
    target.mTvAddUserName = Utils.findRequiredViewAsType(source, R.id.tv_add_user_name, "field 'mTvAddUserName'", TextView.class);
    target.mContainerAddUserName = Utils.findRequiredViewAsType(source, R.id.container_add_user_name, "field 'mContainerAddUserName'", RelativeLayout.class);
    target.mIvBankNo = Utils.findRequiredViewAsType(source, R.id.iv_bank_no, "field 'mIvBankNo'", TextView.class);
    target.mEtBanknumber = Utils.findRequiredViewAsType(source, R.id.et_banknumber, "field 'mEtBanknumber'", TextView.class);
    // findRequiredView followed by castView gives the same missing-id and wrong-type checks as
    // findRequiredViewAsType while keeping the plain View for the listener. The message names both
    // the field and the method, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.iv_scan_bankcard, "field 'mIvScanBankcard' and method 'onViewClicked'");
    target.mIvScanBankcard = Utils.castView(view, R.id.iv_scan_bankcard, "field 'mIvScanBankcard'", ImageView.class);
    scanBankcardView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run, so
    // a quick double tap reaches onViewClicked once. The instrumentation enter and exit calls wrap
    // the forwarded call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvBankNoType = Utils.findRequiredViewAsType(source, R.id.iv_bank_no_type, "field 'mIvBankNoType'", TextView.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_bankinfo, "field 'mIvIconBankinfo' and method 'onViewClicked'");
    target.mIvIconBankinfo = Utils.castView(view, R.id.iv_icon_bankinfo, "field 'mIvIconBankinfo'", ImageView.class);
    bankInfoIconView = view;
    // Same debounced forwarding as above; onViewClicked sends this id to the BankActivity picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", TextView.class);
    target.mContainerBankPhone = Utils.findRequiredView(source, R.id.container_bank_phone, "field 'mContainerBankPhone'");
    target.mEtBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'mEtBankPhone'", EditView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mEtSendCode = Utils.findRequiredViewAsType(source, R.id.et_send_code, "field 'mEtSendCode'", EditView.class);
    // The view must be a SendCodeTextView; any other type fails here with an exception instead of
    // later at startCount.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", SendCodeTextView.class);
    sendCodeView = view;
    // Debounced forwarding; in onViewClicked this id reads the card number and bank name and asks
    // the presenter for an SMS code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // tv_commit must be a Button; its click reaches submitBind through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLlAddBankcard = Utils.findRequiredViewAsType(source, R.id.ll_add_bankcard, "field 'mLlAddBankcard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHintAddUserName = null;
    target.mTvAddUserName = null;
    target.mContainerAddUserName = null;
    target.mIvBankNo = null;
    target.mEtBanknumber = null;
    target.mIvScanBankcard = null;
    target.mIvBankNoType = null;
    target.mEtBankName = null;
    target.mIvIconBankinfo = null;
    target.mIvPhone = null;
    target.mContainerBankPhone = null;
    target.mEtBankPhone = null;
    target.mTvCode = null;
    target.mEtSendCode = null;
    target.mTvSendCode = null;
    target.mTvCommit = null;
    target.mLlAddBankcard = null;

    // Removing each listener first drops the view's reference to the anonymous class that holds
    // the activity; the stored view is then nulled.
    scanBankcardView.setOnClickListener(null);
    scanBankcardView = null;
    bankInfoIconView.setOnClickListener(null);
    bankInfoIconView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
