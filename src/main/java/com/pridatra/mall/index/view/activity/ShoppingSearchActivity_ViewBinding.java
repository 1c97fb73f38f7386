/*
 * Binds views from an inflated layout onto a ShoppingSearchActivity's fields and wires two of them
 * to its onClick. The constructor looks each view up by id, casts it to the field's type, and
 * keeps the two clickable views so their listeners can be removed later. unbind reverses this and
 * may be called only once per binding.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.NoScrollListView;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;

public class ShoppingSearchActivity_ViewBinding<T extends ShoppingSearchActivity>
        implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    protected T target;

    /**
     * Kept only so unbind can detect and clear the click listener on this view.
     */
    private View refreshView;
    private View clearView;

    @UiThread
    public ShoppingSearchActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A required lookup fails at bind time, with the quoted description in the error, if the
        // id is missing from source.
        target.mFlowLayout = Utils.findRequiredViewAsType(
                source,
                R.id.shopping_search_flowlayout,
                "field 'mFlowLayout'",
                TagFlowLayout.class);
        // One lookup serves both the field and the click listener, so both refer to the same view.
        View view =
                Utils.findRequiredView(
                        source,
                        R.id.shopping_search_refresh,
                        "field 'mRefreshView' and method 'onClick'");
        target.mRefreshView = Utils.castView(view, R.id.shopping_search_refresh, "field 'mRefreshView'", TextView.class);
        this.refreshView = view;
        // Both clickable views call the same target.onClick, so that method must tell them apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The enter and exit calls bracket the click handling so the instrumentation sees
                // it as one action.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.shopping_search_content,
                "field 'contentLayout'", FrameLayout.class);
        target.historyView = Utils.findRequiredViewAsType(source, R.id.shopping_search_history_list,
                "field 'historyView'", NoScrollListView.class);
        // Reuses the local variable; the refresh view is already held in refreshView.
        view = Utils.findRequiredView(source, R.id.shopping_search_history_clear,"field 'clearView' and method 'onClick'");
        target.clearView = Utils.castView(view, R.id.shopping_search_history_clear, "field 'clearView'", TextView.class);
        this.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.search_history_ll,
                "field 'historyLayout'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.shopping_search_layout,
                "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mFlowLayout = null;
        target.mRefreshView = null;
        target.contentLayout = null;
        target.historyView = null;
        target.clearView = null;
        target.historyLayout = null;
        target.layout = null;

        // The anonymous listeners capture target, so removing them stops the views from
        // referencing the activity.
        this.refreshView.setOnClickListener(null);
        this.refreshView = null;
        this.clearView.setOnClickListener(null);
        this.clearView = null;

        // Cleared last so a later unbind call hits the null check above.
        this.target = null;
    }
}
