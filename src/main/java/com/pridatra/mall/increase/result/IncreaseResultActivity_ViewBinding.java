/*
 * Binds the result activity's ad layout. The constructor looks up result_ad_layout in the source
 * view and assigns it to the target's field, failing if the view is missing or has another type.
 * unbind clears the field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.pridatra.mall.increase.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;

public class IncreaseResultActivity_ViewBinding<T extends IncreaseResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IncreaseResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.resultAdLayout = Utils.findRequiredViewAsType(source, R.id.result_ad_layout, "field 'resultAdLayout'", AdLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultAdLayout = null;

    this.target = null;
  }
}
