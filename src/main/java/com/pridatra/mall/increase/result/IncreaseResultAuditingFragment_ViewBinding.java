/*
 * Connects the auditing fragment to its layout. The constructor assigns tv_warming_01 to warmingTv
 * and wires container_refresh to onViewClicked through a debouncing listener wrapped in click
 * instrumentation. unbind clears the field, detaches the listener and drops the target; a second
 * call throws IllegalStateException.
 */
package com.pridatra.mall.increase.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class IncreaseResultAuditingFragment_ViewBinding<T extends IncreaseResultAuditingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View viewContainerRefresh;

  @UiThread
  public IncreaseResultAuditingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.warmingTv = Utils.findRequiredViewAsType(source, R.id.tv_warming_01, "field 'warmingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_refresh, "method 'onViewClicked'");
    viewContainerRefresh = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked, so a
    // double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.warmingTv = null;

    viewContainerRefresh.setOnClickListener(null);
    viewContainerRefresh = null;

    this.target = null;
  }
}
