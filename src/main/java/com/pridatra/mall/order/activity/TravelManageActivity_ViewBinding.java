/*
 * Finds the list view and the add-traveller text view of TravelManageActivity in a root view and
 * assigns them to its fields. unbind clears both fields and then the stored target, and any second
 * call throws.
 */
package com.pridatra.mall.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class TravelManageActivity_ViewBinding<T extends TravelManageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TravelManageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is absent from source or its view is not of the requested class.
        target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", ListView.class);
        target.tvAddTravel = Utils.findRequiredViewAsType(source, R.id.tv_add_travel, "field 'tvAddTravel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrlv = null;
        target.tvAddTravel = null;

        this.target = null;
    }
}
