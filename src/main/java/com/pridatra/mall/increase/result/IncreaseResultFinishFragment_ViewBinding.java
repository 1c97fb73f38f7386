/*
 * Connects the finish fragment to its layout. The constructor assigns the result image, result
 * text, three hint texts, refresh text and refresh container to the fragment's fields, and each
 * lookup fails if its id is missing or the view has another type. Taps on the container go to
 * onViewClicked. unbind nulls those fields, removes the listener and drops the target.
 */
package com.pridatra.mall.increase.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class IncreaseResultFinishFragment_ViewBinding<T extends IncreaseResultFinishFragment> implements Unbinder {
  protected T target;

  /**
   * The same view as mContainerRefresh, kept separately so unbind can still detach the listener
   * after the field is nulled.
   */
  private View viewContainerRefresh;

  @UiThread
  public IncreaseResultFinishFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvWarmingBlack = Utils.findRequiredViewAsType(source, R.id.tv_warming_black, "field 'mTvWarmingBlack'", TextView.class);
    target.mTvWarmingGray = Utils.findRequiredViewAsType(source, R.id.tv_warming_gray, "field 'mTvWarmingGray'", TextView.class);
    target.mTvWarmingYellow = Utils.findRequiredViewAsType(source, R.id.tv_warming_yellow, "field 'mTvWarmingYellow'", TextView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    // container_refresh is looked up once and used both as a field, through castView, and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.container_refresh, "field 'mContainerRefresh' and method 'onViewClicked'");
    target.mContainerRefresh = Utils.castView(view, R.id.container_refresh, "field 'mContainerRefresh'", RelativeLayout.class);
    viewContainerRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // The clicked view is passed on so onViewClicked can check its id.
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second unbind ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvWarmingBlack = null;
    target.mTvWarmingGray = null;
    target.mTvWarmingYellow = null;
    target.mTvRefresh = null;
    target.mContainerRefresh = null;

    viewContainerRefresh.setOnClickListener(null);
    viewContainerRefresh = null;

    this.target = null;
  }
}
