/*
 * Wires a PersonalPhoneRouteActivity to its layout. The two choice containers and the prompt text
 * are stored in target fields, and both containers get a click listener that forwards to
 * target.onViewClicked. The container views are also kept here, so unbind can detach their
 * listeners after clearing the target fields.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class PersonalPhoneRouteActivity_ViewBinding<T extends PersonalPhoneRouteActivity> implements Unbinder {
    private View receivableView, unreceivableView;
    protected T target;

    @UiThread
    public PersonalPhoneRouteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are called separately, so the same view is both stored in
        // the field and given a listener. The message names both uses for the error thrown when
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_container_receivable, "field 'mRlContainerReceivable' and method 'onViewClicked'");
        target.mRlContainerReceivable = Utils.castView(view, R.id.rl_container_receivable, "field 'mRlContainerReceivable'", RelativeLayout.class);
        receivableView = view;
        // The debouncing listener suppresses rapid repeat clicks. doClick brackets the activity's
        // handler with the NBS enter and exit calls, and target is final so this inner class can
        // use it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_container_unreceivable, "field 'mRlContainerUnreceivable' and method 'onViewClicked'");
        target.mRlContainerUnreceivable = Utils.castView(view, R.id.rl_container_unreceivable, "field 'mRlContainerUnreceivable'", RelativeLayout.class);
        unreceivableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRlContainerReceivable = null;
        target.mRlContainerUnreceivable = null;
        target.mTvWarming = null;

        // Removing the listeners drops the inner classes that hold target, so the views no longer
        // keep the activity reachable through them.
        receivableView.setOnClickListener(null);
        receivableView = null;
        unreceivableView.setOnClickListener(null);
        unreceivableView = null;

        this.target = null;
    }
}
