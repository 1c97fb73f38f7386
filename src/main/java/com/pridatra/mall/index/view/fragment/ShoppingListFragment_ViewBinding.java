/*
 * Binds six views from an inflated layout into fields of a ShoppingListFragment and clears them
 * again. The constructor looks up each view by its resource ID and casts it to the field's type.
 * unbind nulls those same fields and then drops the target, so each binding can be unbound only
 * once.
 */
package com.pridatra.mall.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

public class ShoppingListFragment_ViewBinding<T extends ShoppingListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that ID or the view is of another type; the
    // quoted string names the field in that message.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.shopping_list_listview, "field 'mRefreshView'", PullToRefreshListView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.shopping_list_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.shopping_list_radio_all, "field 'rbAll'", RadioButton.class);
    target.rbSale = Utils.findRequiredViewAsType(source, R.id.shopping_list_radio_sale, "field 'rbSale'", RadioButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.shopping_list_radio_price, "field 'rbPrice'", RadioButton.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.shopping_empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshView = null;
    target.mRadioGroup = null;
    target.rbAll = null;
    target.rbSale = null;
    target.rbPrice = null;
    target.emptyView = null;

    // target is cleared last, so a repeat call hits the check above instead of nulling fields
    // again.
    this.target = null;
  }
}
