/*
 * Binds the six result-screen views into the activity's fields by id and clears them again on
 * unbind.
 */
package com.pridatra.mall.loan.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanCashResultActivity_ViewBinding<T extends LoanCashResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view has a different type, and the
   * message names the field.
   */
  @UiThread
  public LoanCashResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'ivFail'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvResultInfo = Utils.findRequiredViewAsType(source, R.id.tv_result_info, "field 'tvResultInfo'", TextView.class);
    target.tvRefreshResult = Utils.findRequiredViewAsType(source, R.id.tv_refresh_result, "field 'tvRefreshResult'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be collected even while the activity object lives
    // on.
    target.rlLoading = null;
    target.ivFail = null;
    target.tvResult = null;
    target.tvResultInfo = null;
    target.tvRefreshResult = null;
    target.tvCountdown = null;

    this.target = null;
  }
}
