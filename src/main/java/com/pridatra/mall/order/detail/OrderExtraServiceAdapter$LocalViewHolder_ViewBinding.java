/*
 * Fills the title and subtitle TextView fields of an extra-service row holder from its row view by
 * id, and clears them again on unbind. A second unbind throws, because the first one nulls target.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class OrderExtraServiceAdapter$LocalViewHolder_ViewBinding<T extends OrderExtraServiceAdapter.LocalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public OrderExtraServiceAdapter$LocalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_service_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_service_subtitle, "field 'mTvSubTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvSubTitle = null;

        this.target = null;
    }
}
