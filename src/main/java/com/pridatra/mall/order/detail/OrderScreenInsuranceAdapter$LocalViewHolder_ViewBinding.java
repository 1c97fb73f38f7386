/*
 * Connects seven text views of a screen insurance row to an OrderScreenInsuranceAdapter holder.
 * The constructor looks up and casts each id under the row's root view. unbind nulls those fields
 * and then the target, so only the first call succeeds and later calls throw.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class OrderScreenInsuranceAdapter$LocalViewHolder_ViewBinding<T extends OrderScreenInsuranceAdapter.LocalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderScreenInsuranceAdapter$LocalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if an id is absent from the row or the view is not a TextView; the quoted string
    // names the field.
    target.mTvPhoneNo = Utils.findRequiredViewAsType(source, R.id.tv_phone_no, "field 'mTvPhoneNo'", TextView.class);
    target.mTvInsuranceNo = Utils.findRequiredViewAsType(source, R.id.tv_insurance_no, "field 'mTvInsuranceNo'", TextView.class);
    target.mTvInsuranceTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_time, "field 'mTvInsuranceTime'", TextView.class);
    target.mTvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'mTvInsuranceName'", TextView.class);
    target.mTvInsuranceStartTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_start_time, "field 'mTvInsuranceStartTime'", TextView.class);
    target.mTvInsuranceEndTime = Utils.findRequiredViewAsType(source, R.id.tv_insurance_end_time, "field 'mTvInsuranceEndTime'", TextView.class);
    target.mTvInsuranceCopy = Utils.findRequiredViewAsType(source, R.id.tv_insurance_copy, "field 'mTvInsuranceCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhoneNo = null;
    target.mTvInsuranceNo = null;
    target.mTvInsuranceTime = null;
    target.mTvInsuranceName = null;
    target.mTvInsuranceStartTime = null;
    target.mTvInsuranceEndTime = null;
    target.mTvInsuranceCopy = null;

    // Cleared after the fields, so the guard above sees null on a second call.
    this.target = null;
  }
}
