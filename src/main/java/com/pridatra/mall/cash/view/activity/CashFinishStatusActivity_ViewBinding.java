/*
 * Binds the finish-status screen's views to fields of a CashFinishStatusActivity and routes clicks
 * on its two buttons to that activity's onClick. The constructor looks up every view under the
 * given source view by id and assigns it to the target, keeping the two clickable views in its own
 * fields. unbind later reverses this: it nulls all target fields, detaches both click listeners
 * and clears the target. A second unbind fails, so the pair must be used once each, in that order.
 */
package com.pridatra.mall.cash.view.activity;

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
import com.pridatra.mall.widget.ClickEnabledTextView;

/**
 * The target's fields must be non-private so this class can assign them directly; T lets the same
 * binding serve subclasses of the activity.
 */
public class CashFinishStatusActivity_ViewBinding<T extends CashFinishStatusActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove the click listeners after the target's own fields have been
     * nulled.
     */
    private View viewTvBtnTop;
    private View viewTvBack;

    /**
     * Each lookup throws when the id is missing from the layout or the view is of another class,
     * so a layout change surfaces here rather than as a later null field.
     */
    @UiThread
    public CashFinishStatusActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvHintMid = Utils.findRequiredViewAsType(source, R.id.tv_hint_mid, "field 'tvHintMid'", TextView.class);
        target.tvDateBottom = Utils.findRequiredViewAsType(source, R.id.tv_date_bottom, "field 'tvDateBottom'", TextView.class);
        target.tvHintBottom = Utils.findRequiredViewAsType(source, R.id.tv_hint_bottom, "field 'tvHintBottom'", TextView.class);
        // One lookup feeds both the field and the listener, so the description names both in case
        // the view is missing.
        View view = Utils.findRequiredView(source, R.id.tv_btn_top, "field 'tvBtnTop' and method 'onClick'");
        target.tvBtnTop = Utils.castView(view, R.id.tv_btn_top, "field 'tvBtnTop'", ClickEnabledTextView.class);
        viewTvBtnTop = view;
        // The debouncing listener collapses rapid repeat clicks into one call; both buttons share
        // the activity's single onClick, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The local variable is reused for the second clickable view, so viewTvBtnTop must already
        // have been saved above.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ClickEnabledTextView.class);
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvDateNameBottom = Utils.findRequiredViewAsType(source, R.id.tv_date_name_bottom, "field 'tvDateNameBottom'", TextView.class);
        target.tvDateTop = Utils.findRequiredViewAsType(source, R.id.tv_date_top, "field 'tvDateTop'", TextView.class);
        target.tvDateMid = Utils.findRequiredViewAsType(source, R.id.tv_date_mid, "field 'tvDateMid'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvDateNameTop = Utils.findRequiredViewAsType(source, R.id.tv_date_name_top, "field 'tvDateNameTop'", TextView.class);
        target.tvDateNameMid = Utils.findRequiredViewAsType(source, R.id.tv_date_name_mid, "field 'tvDateNameMid'", TextView.class);
        target.llDateMid = Utils.findRequiredViewAsType(source, R.id.ll_date_mid, "field 'llDateMid'", LinearLayout.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashFinishStatusActivity statusActivity = this.target;
        if (statusActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            statusActivity.ivStatus = null;
            statusActivity.tvStatus = null;
            statusActivity.tvHintMid = null;
            statusActivity.tvDateBottom = null;
            statusActivity.tvHintBottom = null;
            statusActivity.tvBtnTop = null;
            statusActivity.tvBack = null;
            statusActivity.tvDateNameBottom = null;
            statusActivity.tvDateTop = null;
            statusActivity.tvDateMid = null;
            statusActivity.llBottom = null;
            statusActivity.tvDateNameTop = null;
            statusActivity.tvDateNameMid = null;
            statusActivity.llDateMid = null;
            statusActivity.llDate = null;
            // Listeners are cleared before the view references are dropped so the views can no
            // longer call into the released activity.
            this.viewTvBtnTop.setOnClickListener(null);
            this.viewTvBtnTop = null;
            this.viewTvBack.setOnClickListener(null);
            this.viewTvBack = null;
            this.target = null;
        }
    }
}
