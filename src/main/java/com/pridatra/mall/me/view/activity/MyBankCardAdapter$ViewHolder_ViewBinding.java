/*
 * Wires each view of a bank card list row to the matching field of MyBankCardAdapter.ViewHolder,
 * and clears those fields again in unbind. The constructor runs on the UI thread once per holder.
 * After that, unbind may be called once; a second call throws because target has already been set
 * to null.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class MyBankCardAdapter$ViewHolder_ViewBinding<T extends MyBankCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyBankCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the
    // requested class, so a layout mismatch fails as soon as the holder is created.
    target.mTvItemBankName = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_name, "field 'mTvItemBankName'", TextView.class);
    target.mTvItemBankType = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_type, "field 'mTvItemBankType'", TextView.class);
    target.mTvItemBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_number, "field 'mTvItemBankNumber'", TextView.class);
    target.mContainerTab = Utils.findRequiredViewAsType(source, R.id.container_tab, "field 'mContainerTab'", LinearLayout.class);
    target.mLlBankCarddItem = Utils.findRequiredViewAsType(source, R.id.ll_bank_cardd_item, "field 'mLlBankCarddItem'", FrameLayout.class);
    target.mTvItemModify = Utils.findRequiredViewAsType(source, R.id.tv_item_modify, "field 'mTvItemModify'", TextView.class);
    target.mIvItemBg = Utils.findRequiredViewAsType(source, R.id.iv_item_bg, "field 'mIvItemBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvItemBankName = null;
    target.mTvItemBankType = null;
    target.mTvItemBankNumber = null;
    target.mContainerTab = null;
    target.mLlBankCarddItem = null;
    target.mTvItemModify = null;
    target.mIvItemBg = null;

    // Dropping target is what makes a repeated unbind fail at the null check above.
    this.target = null;
  }
}
