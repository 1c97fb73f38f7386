/*
 * Wires the repayment dialog's view fields to views found by id and type in a source view, and
 * clears them again on unbind. The constructor fails fast when a required view is missing or has
 * the wrong type. Unbind may be called only once per binding.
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

public class CheckoutRepaymentProjectDialog_ViewBinding<T extends CheckoutRepaymentProjectDialog> implements Unbinder {
    protected T target;

    @UiThread
    public CheckoutRepaymentProjectDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated class, and the
        // quoted field name is used in that error message.
        target.mIvCheckoutDialogClose = Utils.findRequiredViewAsType(source, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose'", ImageView.class);
        target.mTvCheckoutDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkout_dialog_title, "field 'mTvCheckoutDialogTitle'", TextView.class);
        target.mTvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'mTvTotalPayment'", TextView.class);
        target.mTvRealApr = Utils.findRequiredViewAsType(source, R.id.tv_real_apr, "field 'mTvRealApr'", TextView.class);
        target.mTvServicePay = Utils.findRequiredViewAsType(source, R.id.tv_service_pay, "field 'mTvServicePay'", TextView.class);
        target.mRvInstallmentList = Utils.findRequiredViewAsType(source, R.id.rv_installment_list, "field 'mRvInstallmentList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing, because the first call drops the target
        // reference at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvCheckoutDialogClose = null;
        target.mTvCheckoutDialogTitle = null;
        target.mTvTotalPayment = null;
        target.mTvRealApr = null;
        target.mTvServicePay = null;
        target.mRvInstallmentList = null;

        this.target = null;
    }
}
