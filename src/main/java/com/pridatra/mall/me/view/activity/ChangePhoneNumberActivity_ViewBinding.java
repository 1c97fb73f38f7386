/*
 * Binds the change-phone-number screen's views to activity fields and sends clicks on three views,
 * send code, finish and unreceived, to one onClick(View) on the activity. Two plain input fields,
 * etPhoneNumber and etSendCode, are bound between them without listeners. unbind() reverses all of
 * this in two steps. It nulls the five target fields, then uses the private view copies to remove
 * each listener, so it needs no field of the target.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

public class ChangePhoneNumberActivity_ViewBinding<T extends ChangePhoneNumberActivity> implements Unbinder {
  protected T target;

  /**
   * One private copy exists for each clickable view, so the listeners stay reachable for removal
   * no matter what the activity does with its own fields.
   */
  private View viewSendCode;

  private View viewFinish;

  private View viewUnreceived;

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message mentions both the field and the method, because a missing tv_send_code would
    // break both bindings.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView.class);
    viewSendCode = view;
    // Each click is wrapped in the library's debouncing listener, which passes it on through
    // doClick; the activity branches on v to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These two inputs take no listener and only need a typed lookup.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditView.class);
    target.etSendCode = Utils.findRequiredViewAsType(source, R.id.et_send_code, "field 'etSendCode'", EditView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", ClickEnabledTextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // tvUnreceived is bound as a plain TextView, unlike the two custom view types above.
    view = Utils.findRequiredView(source, R.id.tv_unreceived, "field 'tvUnreceived' and method 'onClick'");
    target.tvUnreceived = Utils.castView(view, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    viewUnreceived = view;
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
    // Holds only once: this.target is set to null at the end of the first successful call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSendCode = null;
    target.etPhoneNumber = null;
    target.etSendCode = null;
    target.tvFinish = null;
    target.tvUnreceived = null;

    // Listeners are cleared after the target fields so the captured final target is no longer
    // reachable from the views.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewUnreceived.setOnClickListener(null);
    viewUnreceived = null;

    this.target = null;
  }
}
