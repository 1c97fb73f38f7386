/*
 * Connects eight views in the registration layout to fields of a RegisterActivity. Five of those
 * views get a debounced click listener, and every one of those listeners forwards to the
 * activity's single onClick, wrapped in NBS enter and exit calls. The constructor does all lookups
 * and wiring at once, on the UI thread. unbind reverses that work: it clears the fields, removes
 * the listeners, then drops the target. A second unbind throws.
 */
package com.pridatra.mall.me.view.activity;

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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Stays set between construction and unbind; unbind sets it to null, and that null is what marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * These hold the same views as the typed activity fields. They are kept here so unbind can still
   * remove the listeners after it has cleared the activity's fields.
   */
  private View deleteAccountView;
  private View sendCodeView;
  private View agreementView;
  private View nextView;
  private View unreceivedView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This is a scratch variable, reused for each clickable view so the raw View can get a
    // listener after it is cast.
    View view;
    // If the id is missing or the view has the wrong type, the lookup throws, and the quoted
    // description names the field in the error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditView.class);
    // Clickable views are found as plain Views first, because the same reference must be both cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_account, "field 'ivDeleteAccount' and method 'onClick'");
    target.ivDeleteAccount = Utils.castView(view, R.id.iv_delete_account, "field 'ivDeleteAccount'", ImageView.class);
    deleteAccountView = view;
    // The debouncing listener suppresses rapid repeat clicks, so the activity's onClick handles a
    // burst of taps only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the forwarded click, so instrumentation measures
        // exactly the activity's onClick.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // For the checkbox, the view toggles its checked state before the click reaches onClick, so
    // onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onClick'");
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The agreement text is bound without a listener; taps on it never reach onClick.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ClickEnabledTextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unreceived, "field 'tvUnreceived' and method 'onClick'");
    target.tvUnreceived = Utils.castView(view, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    unreceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it the listener-removal steps below would
    // dereference views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.ivDeleteAccount = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvNext = null;
    target.tvUnreceived = null;

    // Removing each listener releases the anonymous class that captured the activity, so the views
    // no longer hold it.
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    unreceivedView.setOnClickListener(null);
    unreceivedView = null;

    // Cleared last, so an exception partway through leaves target set and a retry is still
    // possible.
    this.target = null;
  }
}
