/*
 * Looks up the seven views of OrderTraceAfterActivity in a given root view and assigns them to its
 * bound fields. unbind nulls the same fields and then the stored target, so the binding can be
 * cleared only once.
 */
package com.pridatra.mall.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.mall.R;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class OrderTraceAfterActivity_ViewBinding<T extends OrderTraceAfterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderTraceAfterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the requested
        // class; the quoted field name is used in that error message.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.lvTrace = Utils.findRequiredViewAsType(source, R.id.lv_trace, "field 'lvTrace'", ListView.class);
        target.clvEmpty = Utils.findRequiredViewAsType(source, R.id.clv_empty, "field 'clvEmpty'", CommonLoadingView.class);
        target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
        target.llListView = Utils.findRequiredViewAsType(source, R.id.ll_listView, "field 'llListView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.tvStatus = null;
        target.tvOrderNo = null;
        target.lvTrace = null;
        target.clvEmpty = null;
        target.btnCancelOrder = null;
        target.llListView = null;

        // Dropping the reference lets the activity be collected and marks this binding as spent.
        this.target = null;
    }
}
