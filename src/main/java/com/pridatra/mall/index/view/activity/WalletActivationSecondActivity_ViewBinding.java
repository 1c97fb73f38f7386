/*
 * Binds the views of one layout to fields of a WalletActivationSecondActivity and forwards clicks
 * on the send-code and activation views to the activity's single onClick(View). The constructor
 * looks up each view by id and fails if one is missing or has the wrong type. It keeps the two
 * clickable views so their listeners can be removed later. unbind() undoes all of this and may run
 * only once per binding.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

/**
 * Holds the target between construction and unbind(); a null target marks the binding as already
 * cleared.
 */
public class WalletActivationSecondActivity_ViewBinding<T extends WalletActivationSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach this view's click listener.
   */
  private View sendCodeView;
  private View activationView;

  @UiThread
  public WalletActivationSecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.ivBankNo = Utils.findRequiredViewAsType(source, R.id.iv_bank_no, "field 'ivBankNo'", ImageView.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditView.class);
    // These views need both a field and a listener, so the generic view is found first and then
    // cast, and the uncast reference is saved for unbind().
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView.class);
    sendCodeView = view;
    // The debouncing listener drops repeated clicks that arrive too close together, so a double
    // tap does not call target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter/exit calls bracket the real handler, so the instrumentation records the click
        // around the activity's onClick.
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_activation, "field 'tvActivation' and method 'onClick'");
    target.tvActivation = Utils.castView(view, R.id.tv_activation, "field 'tvActivation'", ClickEnabledTextView.class);
    activationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        // Both click listeners call the same target.onClick, so the activity must branch on the
        // view's id.
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvBanklist = Utils.findRequiredViewAsType(source, R.id.tv_banklist, "field 'tvBanklist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call reaches this check and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBankNo = null;
    target.etBankNo = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.ivCode = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.cbCheck = null;
    target.tvActivation = null;
    target.tvAgreement = null;
    target.tvBanklist = null;

    // Removing the listeners stops the anonymous listeners, which hold the target, from keeping
    // the activity alive after unbinding.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    activationView.setOnClickListener(null);
    activationView = null;

    this.target = null;
  }
}
