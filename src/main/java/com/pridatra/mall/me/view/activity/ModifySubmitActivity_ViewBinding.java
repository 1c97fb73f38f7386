/*
 * Connects ModifySubmitActivity's four view fields to the inflated layout and routes clicks on the
 * next button to onViewClicked. The constructor looks up each required view by id and fails with
 * the field name in the message if one is missing or has the wrong type. unbind reverses this and
 * may run only once.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

public class ModifySubmitActivity_ViewBinding<T extends ModifySubmitActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener installed here.
     */
    private View nextView;

    @UiThread
    public ModifySubmitActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
        target.mEtPsw01 = Utils.findRequiredViewAsType(source, R.id.et_psw_01, "field 'mEtPsw01'", EditView.class);
        target.mEtPsw02 = Utils.findRequiredViewAsType(source, R.id.et_psw_02, "field 'mEtPsw02'", EditView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", ClickEnabledTextView.class);
        nextView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvWarming = null;
        target.mEtPsw01 = null;
        target.mEtPsw02 = null;
        target.mTvNext = null;

        // Clearing the listener drops the anonymous listener's reference to the activity, so the
        // view no longer holds it.
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
