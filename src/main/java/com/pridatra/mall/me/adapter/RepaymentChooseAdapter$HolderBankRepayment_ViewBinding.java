/*
 * Wires the bank-card row holder to its views: the constructor looks each view up by id in the
 * source view and stores it in the holder's fields, and unbind clears them again.
 */
package com.pridatra.mall.me.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public final class RepaymentChooseAdapter$HolderBankRepayment_ViewBinding implements Unbinder {
  private RepaymentChooseAdapter.HolderBankRepayment target;

  @UiThread
  public RepaymentChooseAdapter$HolderBankRepayment_ViewBinding(RepaymentChooseAdapter.HolderBankRepayment target,
      View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the id is missing, and the typed
    // lookups also check the view's class.
    target.mDivider = Utils.findRequiredView(source, R.id.divider_item_repayment, "field 'mDivider'");
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_repayment_select, "field 'mIvSelect'", ImageView.class);
    target.mIvItemRepaymentBank = Utils.findRequiredViewAsType(source, R.id.iv_item_repayment_bank, "field 'mIvItemRepaymentBank'", ImageView.class);
    target.mTvRepaymentBank = Utils.findRequiredViewAsType(source, R.id.tv_repayment_bank, "field 'mTvRepaymentBank'", TextView.class);
  }

  @Override
  public void unbind() {
    RepaymentChooseAdapter.HolderBankRepayment target = this.target;
    // Calling unbind a second time throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDivider = null;
    target.mIvSelect = null;
    target.mIvItemRepaymentBank = null;
    target.mTvRepaymentBank = null;
  }
}
