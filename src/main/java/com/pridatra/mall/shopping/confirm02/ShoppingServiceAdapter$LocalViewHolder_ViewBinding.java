/*
 * Looks up the five views of one service row, assigns them to a LocalViewHolder, and clears them
 * again in unbind.
 */
package com.pridatra.mall.shopping.confirm02;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class ShoppingServiceAdapter$LocalViewHolder_ViewBinding<T extends ShoppingServiceAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws when the row layout lacks the id or the view there is of another class, so
   * the row layout must keep all five.
   */
  @UiThread
  public ShoppingServiceAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
    target.mIvService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'mIvService'", ImageView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvServiceTips = Utils.findRequiredViewAsType(source, R.id.tv_service_tips, "field 'mTvServiceTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlService = null;
    target.mIvService = null;
    target.mTvServiceName = null;
    target.mTvServicePrice = null;
    target.mTvServiceTips = null;

    this.target = null;
  }
}
