/*
 * Copies the recharge screen's radio buttons, radio group, input field, message text, grid and two
 * icons from an inflated view tree into fields of the target, then clears them again. The
 * constructor looks up each view by id through Butter Knife's Utils, which throws if a required
 * view is absent or of the wrong type. unbind may run only once per binding, because a second call
 * finds target null and throws.
 */
package com.pridatra.mall.recharge.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.NoScrollGridView;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbBill = Utils.findRequiredViewAsType(source, R.id.rb_bill, "field 'rbBill'", RadioButton.class);
    target.rbFlow = Utils.findRequiredViewAsType(source, R.id.rb_flow, "field 'rbFlow'", RadioButton.class);
    target.rgRecharge = Utils.findRequiredViewAsType(source, R.id.rg_recharge, "field 'rgRecharge'", RadioGroup.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.gvRecharge = Utils.findRequiredViewAsType(source, R.id.gv_recharge, "field 'gvRecharge'", NoScrollGridView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivMailList = Utils.findRequiredViewAsType(source, R.id.iv_mail_list, "field 'ivMailList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the target from holding on to views after unbinding, so the
    // target must not touch them afterwards.
    target.rbBill = null;
    target.rbFlow = null;
    target.rgRecharge = null;
    target.etRecharge = null;
    target.tvMessage = null;
    target.gvRecharge = null;
    target.ivClear = null;
    target.ivMailList = null;

    // Clearing this reference is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
