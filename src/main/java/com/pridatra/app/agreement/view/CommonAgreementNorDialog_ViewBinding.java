package com.pridatra.app.agreement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class CommonAgreementNorDialog_ViewBinding<T extends CommonAgreementNorDialog> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public CommonAgreementNorDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method. The view is kept in closeView so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose' and method 'onViewClicked'");
        target.mIvCheckoutDialogClose = Utils.castView(view, R.id.iv_checkout_dialog_close, "field 'mIvCheckoutDialogClose'", ImageView.class);
        closeView = view;
        // The debouncing listener merges rapid repeated taps into one onViewClicked call, so a
        // double tap dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvCheckoutDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_checkout_dialog_title, "field 'mTvCheckoutDialogTitle'", TextView.class);
        target.mRvAgreementNor = Utils.findRequiredViewAsType(source, R.id.rv_agreement_nor, "field 'mRvAgreementNor'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvCheckoutDialogClose = null;
        target.mTvCheckoutDialogTitle = null;
        target.mRvAgreementNor = null;

        // Removing the listener drops the anonymous class's reference to target along with the
        // view.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
