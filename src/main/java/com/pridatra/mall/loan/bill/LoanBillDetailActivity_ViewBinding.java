/*
 * Generated ButterKnife binding that fills LoanBillDetailActivity's list, image, button and
 * empty-state container from the source view, and clears them in unbind. It has no click wiring.
 */
package com.pridatra.mall.loan.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class LoanBillDetailActivity_ViewBinding<T extends LoanBillDetailActivity>
    implements Unbinder {
  protected T target;

  @UiThread
  public LoanBillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view type, naming the field in the
    // error.
    target.mRvBillDetail = Utils.findRequiredViewAsType(source, R.id.rv_bill_detail, "field 'mRvBillDetail'", RecyclerView.class);
    target.mIvNoRecord = Utils.findRequiredViewAsType(source, R.id.iv_no_record, "field 'mIvNoRecord'", ImageView.class);
    target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mBtnGo'", TextView.class);
    target.mContainerNoRecord = Utils.findRequiredViewAsType(source, R.id.container_no_record, "field 'mContainerNoRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at the end, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its view references after unbind.
    target.mRvBillDetail = null;
    target.mIvNoRecord = null;
    target.mBtnGo = null;
    target.mContainerNoRecord = null;

    this.target = null;
  }
}
