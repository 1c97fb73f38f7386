/*
 * Binds the settlement dialog's close icon, title and list fields to views looked up by id in a
 * source view, and releases them in unbind. A missing or mistyped view makes the constructor
 * throw. Calling unbind a second time also throws, since the first call clears the target.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;

public class CheckoutSettlementSelectDialog_ViewBinding<T extends CheckoutSettlementSelectDialog> implements Unbinder {
    protected T target;

    @UiThread
    public CheckoutSettlementSelectDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvCheckoutDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose'", ImageView.class);
        target.mTvCheckoutDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkout_dialog_title, "field 'mTvCheckoutDialogTitle'", TextView.class);
        target.mRvSettlementType =  Utils.findRequiredViewAsType(source, R.id.rv_settlement_type, "field 'mRvSettlementType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against reuse, because the target is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvCheckoutDialogClose = null;
        target.mTvCheckoutDialogTitle = null;
        target.mRvSettlementType = null;

        this.target = null;
    }
}
