/*
 * Binds the card-picker activity's RecyclerView and add-new-bank row into its fields. Taps on that
 * row go to the activity's onClick through a debounced, instrumented listener. unbind nulls the
 * fields, detaches the listener and clears target, after which a second call throws.
 */
package com.pridatra.mall.auth.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class AuthBankSelectActivity_ViewBinding<T extends AuthBankSelectActivity> implements Unbinder {
    protected T target;

    private View viewAddNewBank;

    @UiThread
    public AuthBankSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRcSelectBankCard = Utils.findRequiredViewAsType(source, R.id.rv_select_bank_card, "field 'mRcSelectBankCard'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click binding; castView then requires the view
        // to be a LinearLayout and fails at bind time otherwise.
        view = Utils.findRequiredView(source, R.id.ll_add_new_bank, "field 'mLlAddNewBank' and method 'onClick'");
        target.mLlAddNewBank = Utils.castView(view, R.id.ll_add_new_bank, "field 'mLlAddNewBank'", LinearLayout.class);
        viewAddNewBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRcSelectBankCard = null;
        target.mLlAddNewBank = null;

        // The row view is kept in its own field so its listener can be removed after the
        // activity's field has been nulled above.
        viewAddNewBank.setOnClickListener(null);
        viewAddNewBank = null;

        this.target = null;
    }
}
