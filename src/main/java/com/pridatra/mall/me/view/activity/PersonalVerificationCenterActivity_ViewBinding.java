/*
 * Attaches click handling to three rows of a PersonalVerificationCenterActivity layout without
 * storing any view in the activity. Each row gets a debouncing listener that reports to
 * target.onViewClicked between NBS enter and exit calls. Each row is also kept in a field of this
 * class, so unbind can remove its listener.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class PersonalVerificationCenterActivity_ViewBinding<T extends PersonalVerificationCenterActivity> implements Unbinder {
    protected T target;

    private View bankCardView, liveView, phoneNewView;

    @UiThread
    public PersonalVerificationCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The message names only the method, since no field receives this view; a missing id still
        // throws.
        bankCardView = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'onViewClicked'");
        view = bankCardView;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // All three listeners call the same handler with the clicked view itself, which
                // leaves it to tell the rows apart by view id.
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        liveView = Utils.findRequiredView(source, R.id.ll_live, "method 'onViewClicked'");
        view = liveView;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        phoneNewView = Utils.findRequiredView(source, R.id.ll_phone_new, "method 'onViewClicked'");
        view = phoneNewView;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is tested directly here. Since only listeners were set, only they are
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        bankCardView.setOnClickListener(null);
        bankCardView = null;
        liveView.setOnClickListener(null);
        liveView = null;
        phoneNewView.setOnClickListener(null);
        phoneNewView = null;

        // Clearing target last is what makes a later unbind fail the check above.
        target = null;
    }
}
