/*
 * Binds ModifySuccessActivity's next button and forwards its clicks to the no-argument
 * onViewClicked, wrapped in NBS click enter and exit calls. unbind clears the field and the
 * listener, and throws if it is called a second time.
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
import com.pridatra.mall.widget.ClickEnabledTextView;

public class ModifySuccessActivity_ViewBinding<T extends ModifySuccessActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach the click listener.
     */
    private View nextView;

    @UiThread
    public ModifySuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", ClickEnabledTextView.class);
        nextView = view;
        // Debouncing drops repeat taps that arrive before the current click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, which would otherwise reach a null nextView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvNext = null;

        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
