/*
 * Connects an OrderTraceActivity to the six views in its layout and later releases them. The
 * constructor looks up each id under source, checks its type and stores the view in the matching
 * target field. unbind clears those fields and the target, so this object no longer holds the
 * activity's views. Unbind may run only once.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class OrderTraceActivity_ViewBinding<T extends OrderTraceActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderTraceActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type; the
        // quoted text names the field in that error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.lvTrace = Utils.findRequiredViewAsType(source, R.id.lv_trace, "field 'lvTrace'", ListView.class);
        target.clvEmpty = Utils.findRequiredViewAsType(source, R.id.clv_empty, "field 'clvEmpty'", CommonLoadingView.class);
        target.llListView = Utils.findRequiredViewAsType(source, R.id.ll_listView, "field 'llListView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here at once, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.tvStatus = null;
        target.tvOrderNo = null;
        target.lvTrace = null;
        target.clvEmpty = null;
        target.llListView = null;

        this.target = null;
    }
}
