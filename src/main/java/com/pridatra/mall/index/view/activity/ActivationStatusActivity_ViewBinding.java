/*
 * Binds the activation status screen's views into fields of an ActivationStatusActivity, and later
 * releases them. The constructor finds each required view under source and stores it in the
 * activity. It also wires the set-transaction-password text to the activity's onClick. unbind
 * undoes all of this and may run only once per binding.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class ActivationStatusActivity_ViewBinding<T extends ActivationStatusActivity> implements Unbinder {
    protected T target;
    /**
     * Kept apart from target.tvSetTransactionPwd so unbind can still detach the listener after the
     * activity's fields are nulled.
     */
    private View setTransactionPwdView;

    @UiThread
    public ActivationStatusActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source, so a layout without this view fails at bind time
        // rather than later through a null field.
        view = Utils.findRequiredView(source, R.id.tv_set_transaction_pwd, "field 'tvSetTransactionPwd' and method 'onClick'");
        target.tvSetTransactionPwd = Utils.castView(view, R.id.tv_set_transaction_pwd, "field 'tvSetTransactionPwd'", TextView.class);
        setTransactionPwdView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler, so the instrumentation records the
                // click around its work.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These views use the same required lookup and cast but get no listener, so no extra
        // reference is saved for them.
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvHintBottom = Utils.findRequiredViewAsType(source, R.id.tv_hint_bottom, "field 'tvHintBottom'", TextView.class);
        target.tvHintMid = Utils.findRequiredViewAsType(source, R.id.tv_hint_mid, "field 'tvHintMid'", TextView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        target.tvGlobleLimit = Utils.findRequiredViewAsType(source, R.id.tv_globle_limit, "field 'tvGlobleLimit'", TextView.class);
        target.tvCyLimit = Utils.findRequiredViewAsType(source, R.id.tv_cy_limit, "field 'tvCyLimit'", TextView.class);
        target.tvPosLimit = Utils.findRequiredViewAsType(source, R.id.tv_pos_limit, "field 'tvPosLimit'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvLimitHint = Utils.findRequiredViewAsType(source, R.id.tv_limit_hint, "field 'tvLimitHint'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSetTransactionPwd = null;
        target.ivStatus = null;
        target.tvHintBottom = null;
        target.tvHintMid = null;
        target.llDate = null;
        target.tvGlobleLimit = null;
        target.tvCyLimit = null;
        target.tvPosLimit = null;
        target.tvStatus = null;
        target.tvLimitHint = null;

        // The anonymous listener holds target, so removing it stops the view from keeping the
        // activity reachable.
        setTransactionPwdView.setOnClickListener(null);
        setTransactionPwdView = null;

        this.target = null;
    }
}
