/*
 * Connects the nine views of an insurance row to the fields of an OrderInsuranceAdapter holder.
 * The constructor resolves each id under the row's root and casts it to the field's type. unbind
 * nulls every field and then the target, so a second unbind throws instead of writing again. The
 * set of ids here must match the @BindView fields of the holder.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class OrderInsuranceAdapter$LocalViewHolder_ViewBinding<T extends OrderInsuranceAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderInsuranceAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or has another view type.
    // The quoted string names the field in that message.
    target.mTvInsuranceStatus = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'mTvInsuranceStatus'", TextView.class);
    target.mLlInsuranceDetail = Utils.findRequiredViewAsType(source, R.id.ll_insurance_detail, "field 'mLlInsuranceDetail'", LinearLayout.class);
    target.mTvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'mTvPhoneNo'", TextView.class);
    target.mTvInsuranceNo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_no, "field 'mTvInsuranceNo'", TextView.class);
    target.mTvInsuranceCopy = Utils.findRequiredViewAsType(source, R.id.tv_insurance_copy, "field 'mTvInsuranceCopy'", TextView.class);
    target.mTvInsuranceTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_time, "field 'mTvInsuranceTime'", TextView.class);
    target.mTvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'mTvInsuranceName'", TextView.class);
    target.mTvInsuranceStartTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_start_time, "field 'mTvInsuranceStartTime'", TextView.class);
    target.mTvInsuranceEndTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_end_time, "field 'mTvInsuranceEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Detects a repeated unbind, since the target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInsuranceStatus = null;
    target.mLlInsuranceDetail = null;
    target.mTvPhoneNo = null;
    target.mTvInsuranceNo = null;
    target.mTvInsuranceCopy = null;
    target.mTvInsuranceTime = null;
    target.mTvInsuranceName = null;
    target.mTvInsuranceStartTime = null;
    target.mTvInsuranceEndTime = null;

    // Dropping the target also releases the holder from this binding.
    this.target = null;
  }
}
