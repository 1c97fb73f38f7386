/*
 * Binds CardFragment's list view and view stub from a source view and clears them again on unbind.
 * findRequiredViewAsType throws if either view is missing or has the wrong type. unbind nulls both
 * fields, drops the target and throws if it is called a second time.
 */
package com.pridatra.mall.me.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CardFragment_ViewBinding<T extends CardFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CardFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.lvMyCard = Utils.findRequiredViewAsType(source, R.id.lv_my_card, "field 'lvMyCard'",
                ListView.class);
        target.vsCardNull = Utils.findRequiredViewAsType(source, R.id.vs_card_null, "field 'vsCardNull'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvMyCard = null;
        target.vsCardNull = null;

        this.target = null;
    }
}
