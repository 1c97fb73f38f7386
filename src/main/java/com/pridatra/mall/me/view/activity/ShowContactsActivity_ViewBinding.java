/*
 * Binds three TextViews of a contacts layout to fields of ShowContactsActivity and clears them in
 * unbind; with no click handler, no view is kept outside the target.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class ShowContactsActivity_ViewBinding<T extends ShowContactsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowContactsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etContactsRelationship = Utils.findRequiredViewAsType(source, R.id.et_contacts_relationship, "field 'etContactsRelationship'", TextView.class);
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", TextView.class);
    target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so any later unbind call hits the null check above and
    // throws.
    this.target = null;

    target.etContactsRelationship = null;
    target.etContactsName = null;
    target.etContactsPhone = null;
  }
}
