/*
 * Binds SetPwdStatusActivity's tvBack and forwards its clicks to the activity's onClick through a
 * debouncing listener wrapped in NBSActionInstrumentation calls. unbind clears the field, detaches
 * the listener and drops the target, so calling it twice throws.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class SetPwdStatusActivity_ViewBinding<T extends SetPwdStatusActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public SetPwdStatusActivity_ViewBinding(final T target, View source) {
        this.target = target;


        // Fails with this description if tv_back is absent from the source view.
        View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        // Saved so unbind can remove the listener after tvBack is nulled.
        backView = view;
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
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvBack = null;

        // The listener captures target, so it is removed to release the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
