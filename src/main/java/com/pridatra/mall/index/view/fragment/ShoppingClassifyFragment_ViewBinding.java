/*
 * Binds the status holder and the two recycler view fields of ShoppingClassifyFragment to views
 * found by id in the given root view, and clears them again on unbind. A missing required view
 * makes the constructor fail through Utils with the field name. unbind nulls the three fields and
 * the stored target.
 */
package com.pridatra.mall.index.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class ShoppingClassifyFragment_ViewBinding<T extends ShoppingClassifyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShoppingClassifyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mStateViewHolder = Utils.findRequiredView(source, R.id.status_view_holder_search, "field 'mStateViewHolder'");
        target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_classify_left_recycler, "field 'lRecyclerView'", RecyclerView.class);
        target.rRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_classify_right_recycler, "field 'rRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStateViewHolder = null;
        target.lRecyclerView = null;
        target.rRecyclerView = null;

        this.target = null;
    }
}
