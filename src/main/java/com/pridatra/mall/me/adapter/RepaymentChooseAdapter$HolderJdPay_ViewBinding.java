/*
 * Binds the divider and selection icon of RepaymentChooseAdapter.HolderJdPay by id and releases
 * them again in unbind.
 */
package com.pridatra.mall.me.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public final class RepaymentChooseAdapter$HolderJdPay_ViewBinding implements Unbinder {
  private RepaymentChooseAdapter.HolderJdPay target;

  @UiThread
  public RepaymentChooseAdapter$HolderJdPay_ViewBinding(RepaymentChooseAdapter.HolderJdPay target,
      View source) {
    this.target = target;

    target.mDivider = Utils.findRequiredView(source, R.id.divider_item_repayment, "field 'mDivider'");
    // Only these two views are bound; that holder declares no bank icon or text fields.
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_repayment_select, "field 'mIvSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    RepaymentChooseAdapter.HolderJdPay target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivider = null;
    target.mIvSelect = null;
  }
}
