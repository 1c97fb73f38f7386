/*
 * Binds the ll_account_info view inside source to AccountInfoActivity's llAccountIcon field, and
 * clears that field again on unbind.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class AccountInfoActivity_ViewBinding<T extends AccountInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AccountInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The id and the field name differ on purpose of the mapping; the lookup fails, using this
        // description string, if the id is absent or not a LinearLayout.
        target.llAccountIcon = Utils.findRequiredViewAsType(source, R.id.ll_account_info, "field 'llAccountIcon'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llAccountIcon = null;

        this.target = null;
    }
}
