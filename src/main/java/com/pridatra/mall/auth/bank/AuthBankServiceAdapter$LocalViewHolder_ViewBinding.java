/*
 * Looks up the service row's select icon, title and detail icon by id and stores them in the
 * holder's fields. Construction fails if any id is missing or has the wrong widget type. unbind
 * nulls the fields and clears target, so a repeated unbind throws.
 */
package com.pridatra.mall.auth.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class AuthBankServiceAdapter$LocalViewHolder_ViewBinding<T extends AuthBankServiceAdapter.LocalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AuthBankServiceAdapter$LocalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvItemSelect = Utils.findRequiredViewAsType(source, R.id.iv_item_select, "field 'mIvItemSelect'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target signals that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvItemSelect = null;
        target.mTvTitle = null;
        target.mIvMore = null;

        this.target = null;
    }
}
