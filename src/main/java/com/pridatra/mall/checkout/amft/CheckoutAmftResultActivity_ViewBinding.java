/*
 * Connects CheckoutAmftResultActivity's view fields to their layout ids and sends clicks on the
 * confirm container to onViewClicked. The constructor looks up each id in source and assigns the
 * field, and Utils reports any view that is missing or of the wrong type. The confirm container is
 * kept in containerClickView so unbind can remove its listener. unbind nulls every bound field and
 * the target, and a second call throws IllegalStateException.
 */
package com.pridatra.mall.checkout.amft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;

public class CheckoutAmftResultActivity_ViewBinding<T extends CheckoutAmftResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View containerClickView;

    @UiThread
    public CheckoutAmftResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvWarming01 = Utils.findRequiredViewAsType(source, R.id.tv_warming_01, "field 'mTvWarming01'", TextView.class);
        target.mTvWarming02 = Utils.findRequiredViewAsType(source, R.id.tv_warming_02, "field 'mTvWarming02'", TextView.class);
        target.mTvWarming03 = Utils.findRequiredViewAsType(source, R.id.tv_warming_03, "field 'mTvWarming03'", TextView.class);
        target.mTvWarmingYellow = Utils.findRequiredViewAsType(source, R.id.tv_warming_yellow, "field 'mTvWarmingYellow'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        View view;
        // The view is found first and cast afterwards, so one lookup serves both the field and the
        // click listener. The description names both for any error report.
        view = Utils.findRequiredView(source, R.id.container_confirm, "field 'mContainerConfirm' and method 'onViewClicked'");
        target.mContainerConfirm = Utils.castView(view, R.id.container_confirm, "field 'mContainerConfirm'", RelativeLayout.class);
        containerClickView = view;
        // The debouncing listener filters rapid repeated clicks before they reach onViewClicked,
        // which forwards to the presenter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRvWarming = Utils.findRequiredViewAsType(source, R.id.rv_warming, "field 'mRvWarming'", RecyclerView.class);
        target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "", AdLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvResult = null;
        target.mTvResult = null;
        target.mTvWarming01 = null;
        target.mTvWarming02 = null;
        target.mTvWarming03 = null;
        target.mTvWarmingYellow = null;
        target.mTvConfirm = null;
        target.mContainerConfirm = null;
        target.mRvWarming = null;
        target.llAd = null;

        // The listener is removed before the reference is dropped, so the view no longer holds a
        // listener that captures the activity.
        containerClickView.setOnClickListener(null);
        containerClickView = null;

        this.target = null;
    }
}
