/*
 * Binds the views of a RequestPasswordActivity to its fields and routes their clicks back to it.
 * The constructor looks up each required view in source by id, stores the typed views in the
 * activity, and attaches debounced listeners to three views that all forward to the activity's
 * single onClick. Those three views are also kept here so unbind can detach their listeners later.
 * unbind is meant to run once after construction: it nulls the activity's view fields, removes the
 * listeners and drops the target.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

public class RequestPasswordActivity_ViewBinding<T extends RequestPasswordActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it for null to reject a second call.
     */
    protected T target;

    private View viewTvNext;

    private View viewTvSendCode;

    /**
     * tv_unreceived is held only here, not on the activity, so that unbind can still reach it to
     * remove its listener.
     */
    private View viewTvUnreceived;

    @UiThread
    public RequestPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // absent from source or the view has another type, so a layout missing any of these ids
        // fails at bind time.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditView.class);
        target.etVertificationCode = Utils.findRequiredViewAsType(source, R.id.et_vertification_code, "field 'etVertificationCode'", EditText.class);
        // The view is found once and used twice: castView fills the typed field, and the plain
        // reference keeps the listener reachable for unbind.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ClickEnabledTextView.class);
        viewTvNext = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset has run on the
        // main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All three listeners call the same onClick with the clicked view, so the activity
                // must tell them apart by the view's id.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", SendCodeTextView.class);
        viewTvSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
        target.tvTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tvTitleTips'", TextView.class);
        // This view gets a listener but no activity field, so unbind has nothing to null for it on
        // the target.
        view = Utils.findRequiredView(source, R.id.tv_unreceived, "method 'onClick'");
        viewTvUnreceived = view;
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

        target.etPhone = null;
        target.etVertificationCode = null;
        target.tvNext = null;
        target.tvSendCode = null;
        target.tvTitleText = null;
        target.tvTitleTips = null;

        // Clearing listeners matters because each anonymous listener holds the activity through
        // the captured target.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvSendCode.setOnClickListener(null);
        viewTvSendCode = null;
        viewTvUnreceived.setOnClickListener(null);
        viewTvUnreceived = null;

        this.target = null;
    }
}
