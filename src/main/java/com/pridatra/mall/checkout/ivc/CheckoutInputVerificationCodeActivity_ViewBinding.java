/*
 * Connects CheckoutInputVerificationCodeActivity to its layout. The constructor looks up each view
 * by id, assigns it to the activity's fields and routes clicks on tv_not_receive_sms to the
 * activity's onClick. unbind reverses each of these steps.
 */
package com.pridatra.mall.checkout.ivc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CheckoutInputVerificationCodeActivity_ViewBinding<T extends CheckoutInputVerificationCodeActivity> implements Unbinder {
  protected T target;

  private View viewNotReceiveSms;

  @UiThread
  public CheckoutInputVerificationCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // These required lookups throw if the id is missing or the view has another type, naming the
    // field in the message.
    target.mEtNumber1 = Utils.findRequiredViewAsType(source, R.id.et_number1, "field 'mEtNumber1'", EditText.class);
    target.mEtNumber2 = Utils.findRequiredViewAsType(source, R.id.et_number2, "field 'mEtNumber2'", EditText.class);
    target.mEtNumber3 = Utils.findRequiredViewAsType(source, R.id.et_number3, "field 'mEtNumber3'", EditText.class);
    target.mEtNumber4 = Utils.findRequiredViewAsType(source, R.id.et_number4, "field 'mEtNumber4'", EditText.class);
    target.mEtNumber5 = Utils.findRequiredViewAsType(source, R.id.et_number5, "field 'mEtNumber5'", EditText.class);
    target.mEtNumber6 = Utils.findRequiredViewAsType(source, R.id.et_number6, "field 'mEtNumber6'", EditText.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    viewNotReceiveSms = Utils.findRequiredView(source, R.id.tv_not_receive_sms, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks. The instrumentation enter and exit calls
    // wrap the activity's onClick.
    viewNotReceiveSms.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();

      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtNumber1 = null;
    target.mEtNumber2 = null;
    target.mEtNumber3 = null;
    target.mEtNumber4 = null;
    target.mEtNumber5 = null;
    target.mEtNumber6 = null;
    target.mTvCountdown = null;
    target.mTvPhone = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    viewNotReceiveSms.setOnClickListener(null);
    viewNotReceiveSms = null;

    // Clearing target last makes any later unbind throw IllegalStateException.
    this.target = null;
  }
}
