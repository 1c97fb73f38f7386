/*
 * Wires the add-bank-card screen's views into fields of the activity and sends clicks on the
 * send-code and commit views to the activity's single onClick(View). The constructor must run
 * before the activity reads any of those fields. unbind() later nulls the fields and removes both
 * listeners. The private view fields let unbind detach listeners after the target's own references
 * are cleared.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

public class AddBankCardSecondActivity_ViewBinding<T extends AddBankCardSecondActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.tvSendCode so unbind can still detach the listener after the
   * target field has been nulled.
   */
  private View viewSendCode;

  private View viewCommit;

  @UiThread
  public AddBankCardSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id; the quoted text names the
    // field in that error.
    target.checkboxDesc = Utils.findRequiredViewAsType(source, R.id.checkbox_desc, "field 'checkboxDesc'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditView.class);
    target.etBankPhone = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'etBankPhone'", EditView.class);
    target.etSendCode = Utils.findRequiredViewAsType(source, R.id.et_send_code, "field 'etSendCode'", EditView.class);
    target.llSendCode = Utils.findRequiredViewAsType(source, R.id.ll_send_code, "field 'llSendCode'", LinearLayout.class);
    // findRequiredView followed by castView lets one View instance both fill the typed field and
    // take the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler so the instrumentation sees the whole
        // click; both listeners call the same target.onClick, which has to tell the views apart by
        // v.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", ClickEnabledTextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Calling unbind a second time lands here, because the first call cleared this.target at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkboxDesc = null;
    target.checkbox = null;
    target.etBankName = null;
    target.etBankPhone = null;
    target.etSendCode = null;
    target.llSendCode = null;
    target.tvSendCode = null;
    target.tvCommit = null;

    // Without this, the view would keep the listener, and through it the activity, reachable after
    // unbinding.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    // Cleared last so that a failure partway through leaves the binding still marked as bound.
    this.target = null;
  }
}
