/*
 * Binds the views of a pay-channel screen to the fields of the target activity, and sends clicks
 * on the confirm, order and back views to the activity's single onClick method. The constructor
 * looks up each view by id in the source view and casts it to the field's type. It also keeps its
 * own references to the three clickable views. unbind later nulls the activity's fields and
 * detaches those listeners. Construction comes first, and unbind may succeed only once per
 * instance.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.CountDownTextView;

public class PayChannelActivity_ViewBinding<T extends PayChannelActivity> implements Unbinder {
    /**
     * Kept so that unbind can remove the listeners it set, apart from the activity's own fields,
     * which it clears separately.
     */
    private View confirmView;
    private View orderView;
    private View backView;
    protected T target;

    @UiThread
    public PayChannelActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A required lookup throws, naming the field, if the id is absent from source, so a layout
        // missing any of these views stops construction at that point.
        target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", CountDownTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        // One lookup serves both the field and the listener, so the error text names both uses.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Each click is wrapped in instrumentation enter and exit calls around the
                // handler; exit runs only if onClick returns normally.
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                // All three views share this handler, so the activity tells them apart from the
                // passed view.
                target.onClick(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
        target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
        this.orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onClick(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.llPayFail = Utils.findRequiredViewAsType(source, R.id.ll_pay_fail, "field 'llPayFail'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onClick(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.llPayStatus = Utils.findRequiredViewAsType(source, R.id.ll_pay_status, "field 'llPayStatus'", LinearLayout.class);
        target.tvTitleMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_money, "field 'tvTitleMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A null target marks a binding that was already released, so a second call throws rather
        // than touching the cleared view references.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tvRemainTime = null;
        t.tvMoney = null;
        t.tvConfirm = null;
        t.tvOrder = null;
        t.llPayFail = null;
        t.tvBack = null;
        t.llPayStatus = null;
        t.tvTitleMoney = null;
        // Removing the listeners stops clicks from reaching the activity after release and drops
        // the anonymous listeners' hold on target.
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.orderView.setOnClickListener(null);
        this.orderView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
