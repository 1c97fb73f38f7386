/*
 * Binds the two RecyclerViews of a ShoppingClassifyActivity from its inflated view tree, and
 * clears them again on unbind. The constructor must run on the UI thread after the layout exists.
 * Each binding can be released only once.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class ShoppingClassifyActivity_ViewBinding<T extends ShoppingClassifyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShoppingClassifyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_classify_left_recycler, "field 'lRecyclerView'", RecyclerView.class);
        target.rRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_classify_right_recycler, "field 'rRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding must be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lRecyclerView = null;
        target.rRecyclerView = null;

        this.target = null;
    }
}
