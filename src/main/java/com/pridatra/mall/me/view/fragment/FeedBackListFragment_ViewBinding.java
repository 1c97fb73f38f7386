/*
 * Binds the two views of a FeedBackListFragment: the constructor finds the pull-to-refresh list
 * and the linear layout in the source view by resource id and stores them in the target's fields,
 * and unbind clears those fields again.
 */
package com.pridatra.mall.me.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

public class FeedBackListFragment_ViewBinding<T extends FeedBackListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FeedBackListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
        target.llFeedbacklist = Utils.findRequiredViewAsType(source, R.id.ll_feedbacklist, "field 'llFeedbacklist'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that was already released, so a second unbind fails fast
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ptrlv = null;
        target.llFeedbacklist = null;

        this.target = null;
    }
}
