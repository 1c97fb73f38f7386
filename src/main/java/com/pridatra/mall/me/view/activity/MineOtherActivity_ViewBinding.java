/*
 * Binds the nine text views of the other-info screen into MineOtherActivity and clears them again;
 * unbind() can run only once per binding.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

/**
 * Generic over T so subclasses of MineOtherActivity share this binding; it writes the target's
 * package-visible fields directly.
 */
public class MineOtherActivity_ViewBinding<T extends MineOtherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineOtherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Ids mine_info_1 to mine_info_9 are each required and must be TextViews, or ButterKnife
    // throws IllegalStateException naming the field in quotes.
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.mine_info_1, "field 'tvProfession'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.mine_info_2, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.mine_info_3, "field 'tvCompanyAddress'", TextView.class);
    target.tvFamilyContactNane = Utils.findRequiredViewAsType(source, R.id.mine_info_4, "field 'tvFamilyContactNane'", TextView.class);
    target.tvFamilyContactMobile = Utils.findRequiredViewAsType(source, R.id.mine_info_5, "field 'tvFamilyContactMobile'", TextView.class);
    target.tvFamilyContactRelation = Utils.findRequiredViewAsType(source, R.id.mine_info_6, "field 'tvFamilyContactRelation'", TextView.class);
    target.tvOtherContactNane = Utils.findRequiredViewAsType(source, R.id.mine_info_7, "field 'tvOtherContactNane'", TextView.class);
    target.tvOtherContactMobile = Utils.findRequiredViewAsType(source, R.id.mine_info_8, "field 'tvOtherContactMobile'", TextView.class);
    target.tvOtherContactRelation = Utils.findRequiredViewAsType(source, R.id.mine_info_9, "field 'tvOtherContactRelation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind(), so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProfession = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvFamilyContactNane = null;
    target.tvFamilyContactMobile = null;
    target.tvFamilyContactRelation = null;
    target.tvOtherContactNane = null;
    target.tvOtherContactMobile = null;
    target.tvOtherContactRelation = null;

    // Cleared after the fields so the guard above catches later calls.
    this.target = null;
  }
}
