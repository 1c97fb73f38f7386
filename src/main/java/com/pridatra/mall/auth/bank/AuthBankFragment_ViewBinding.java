/*
 * Wires six clickable views in the bank-auth fragment's layout to the fragment's single
 * onClickHandler. It keeps each view so that unbind can later detach its listener. The constructor
 * looks each view up by id in source and installs a debouncing listener that brackets the handler
 * call with click instrumentation. unbind reverses this once, and the target reference doubles as
 * the flag that shows whether the binding is still live.
 */
package com.pridatra.mall.auth.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class AuthBankFragment_ViewBinding<T extends AuthBankFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; its nullness is what makes a second unbind fail.
     */
    protected T target;

    /**
     * Each view field is held only so unbind can remove its listener; since all six share one
     * handler, onClickHandler must tell the sources apart by the clicked view's id.
     */
    private View viewSelectBankcard;

    private View viewIconBankinfo;

    private View viewSendCode;

    private View viewCommit;

    private View viewAddNewbank;

    private View viewSelectBank;

    @UiThread
    public AuthBankFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source and puts the description string
        // in the error. A layout missing any of these six views therefore fails at bind time
        // rather than on a later click.
        view = Utils.findRequiredView(source, R.id.iv_select_bankcard, "method 'onClickHandler'");
        viewSelectBankcard = view;
        // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after
        // the previous one, so rapid repeated taps reach onClickHandler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler for instrumentation; the exit call
                // runs only if onClickHandler returns normally, as there is no finally block.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickHandler(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_icon_bankinfo, "method 'onClickHandler'");
        viewIconBankinfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickHandler(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "method 'onClickHandler'");
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickHandler(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClickHandler'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickHandler(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.container_add_newbank, "method 'onClickHandler'");
        viewAddNewbank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickHandler(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_bank, "method 'onClickHandler'");
        viewSelectBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickHandler(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each listener is cleared before its reference is dropped because the anonymous listeners
        // capture target, and the views would otherwise keep the fragment reachable.
        viewSelectBankcard.setOnClickListener(null);
        viewSelectBankcard = null;
        viewIconBankinfo.setOnClickListener(null);
        viewIconBankinfo = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewAddNewbank.setOnClickListener(null);
        viewAddNewbank = null;
        viewSelectBank.setOnClickListener(null);
        viewSelectBank = null;

        // Cleared last, so a later unbind call hits the IllegalStateException above.
        this.target = null;
    }
}
