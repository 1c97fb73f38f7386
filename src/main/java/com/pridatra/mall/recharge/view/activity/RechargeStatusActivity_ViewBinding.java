/*
 * Binds RechargeStatusActivity's view fields and click handlers to the views in its layout and
 * releases them again in unbind. The constructor looks up each required view by id and stores it
 * on the target. It wires both clickable text views to target.onClick through debounced listeners,
 * which report each click to NBS instrumentation. unbind() must run exactly once after binding: it
 * nulls the fields, detaches both listeners and clears target.
 */
package com.pridatra.mall.recharge.view.activity;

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
import com.pridatra.mall.widget.ClickEnabledTextView;

public class RechargeStatusActivity_ViewBinding<T extends RechargeStatusActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it attached to this view.
   */
  private View viewTvBtnTop;

  private View viewTvBack;

  @UiThread
  public RechargeStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source; the description string is only used
    // to name the field in that failure.
    view = Utils.findRequiredView(source, R.id.tv_btn_top, "field 'tvBtnTop' and method 'onClick'");
    target.tvBtnTop = Utils.castView(view, R.id.tv_btn_top, "field 'tvBtnTop'", ClickEnabledTextView.class);
    viewTvBtnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket target.onClick, so the instrumentation records the time
        // spent handling the click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ClickEnabledTextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvHintMid = Utils.findRequiredViewAsType(source, R.id.tv_hint_mid, "field 'tvHintMid'", TextView.class);
    target.tvDateTop = Utils.findRequiredViewAsType(source, R.id.tv_date_top, "field 'tvDateTop'", TextView.class);
    target.tvDateMid = Utils.findRequiredViewAsType(source, R.id.tv_date_mid, "field 'tvDateMid'", TextView.class);
    target.tvHintBottom = Utils.findRequiredViewAsType(source, R.id.tv_hint_bottom, "field 'tvHintBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBtnTop = null;
    target.tvBack = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvHintMid = null;
    target.tvDateTop = null;
    target.tvDateMid = null;
    target.tvHintBottom = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable after unbinding.
    viewTvBtnTop.setOnClickListener(null);
    viewTvBtnTop = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    this.target = null;
  }
}
