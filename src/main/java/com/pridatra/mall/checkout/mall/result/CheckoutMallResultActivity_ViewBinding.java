/*
 * Connects the layout's views to CheckoutMallResultActivity's fields and click handler. The
 * constructor looks up each view by id, fails if one is missing, and writes it into the activity's
 * field. For the refresh, move-index and move-order containers it also installs a listener that
 * forwards to onViewClicked. Those three views are kept here so that unbind can remove their
 * listeners, after it nulls every bound field.
 */
package com.pridatra.mall.checkout.mall.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;

public class CheckoutMallResultActivity_ViewBinding<T extends CheckoutMallResultActivity> implements Unbinder {
    /**
     * The activity being bound. It becomes null once unbind has run, which is how a second unbind
     * is detected.
     */
    protected T target;

    /**
     * The three clickable views are held here so their listeners can be detached in unbind.
     */
    private View moveOrderView;

    private View moveIndexView;

    private View refreshView;

    @UiThread
    public CheckoutMallResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description strings appear in the error raised when a view is absent or has the
        // wrong type.
        target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'mIvResult'", ImageView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.container_refresh, "field 'mContainerRefresh' and method 'onViewClicked'");
        target.mContainerRefresh = view;
        refreshView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's
        // handling has been reset on the next frame, so a quick double tap does not start two
        // navigations. doClick wraps the forward call in instrumentation enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mContainerTips = Utils.findRequiredView(source, R.id.container_tips, "field 'mContainerTips'");
        // Same pattern as the refresh container. All three listeners call the one onViewClicked,
        // which switches on the view id.
        view = Utils.findRequiredView(source, R.id.container_move_index, "field 'mContainerMoveIndex' and method 'onViewClicked'");
        target.mContainerMoveIndex = view;
        moveIndexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvMoveIndex = Utils.findRequiredViewAsType(source, R.id.tv_move_index, "field 'mTvMoveIndex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_move_order, "field 'mContainerMoveOrder' and method 'onViewClicked'");
        target.mContainerMoveOrder = view;
        moveOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.checkoutAdLayout = Utils.findRequiredViewAsType(source, R.id.checkout_ad_layout, "field 'checkoutAdLayout'", AdLayout.class);
        target.mContainerSuccessPPM = Utils.findRequiredView(source, R.id.container_success_ppm, "field 'mContainerSuccessPPM'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvResult = null;
        target.mTvResult = null;
        target.mTvTips = null;
        target.mTvWarming = null;
        target.mContainerRefresh = null;
        target.mContainerTips = null;
        target.mContainerMoveIndex = null;
        target.mTvMoveIndex = null;
        target.mContainerMoveOrder = null;
        target.checkoutAdLayout = null;
        target.mContainerSuccessPPM = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
        moveIndexView.setOnClickListener(null);
        moveIndexView = null;
        moveOrderView.setOnClickListener(null);
        moveOrderView = null;

        // Clearing target marks this binding as spent.
        this.target = null;
    }

}
