/*
 * Binds the household delivery and installation time views into a ConfirmHouseHoldActivity. The
 * two time TextViews are plain field bindings. The two surrounding RelativeLayouts both forward
 * clicks to the same onClick(View), which must tell them apart by the view it is given. unbind
 * nulls the four fields, detaches both listeners and allows only one call.
 */
package com.pridatra.mall.index.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class ConfirmHouseHoldActivity_ViewBinding<T extends ConfirmHouseHoldActivity> implements Unbinder {
    protected T target;
    private View sendLayoutView;
    private View installLayoutView;

    @UiThread
    public ConfirmHouseHoldActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Plain lookups with a cast; a missing id or a view of the wrong class makes binding throw
        // here.
        target.sendTimeView = Utils.findRequiredViewAsType(source, R.id.house_hold_send_time, "field 'sendTimeView'", TextView.class);
        target.installTimeView = Utils.findRequiredViewAsType(source, R.id.house_hold_install_time, "field 'installTimeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_hold_send_layout, "field 'rlSendTimeLayout' and method 'onClick'");
        target.rlSendTimeLayout = Utils.castView(view, R.id.house_hold_send_layout, "field 'rlSendTimeLayout'", RelativeLayout.class);
        sendLayoutView = view;
        // Passes v, the tapped layout, so the shared onClick can branch on its id between the send
        // and install rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The instrumentation brackets the handler call, and exit runs after onClick
                // returns.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.house_hold_install_layout, "field 'rlInstallTimeLayout' and method 'onClick'");
        target.rlInstallTimeLayout = Utils.castView(view, R.id.house_hold_install_layout, "field 'rlInstallTimeLayout'", RelativeLayout.class);
        installLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sendTimeView = null;
        target.installTimeView = null;
        target.rlSendTimeLayout = null;
        target.rlInstallTimeLayout = null;

        // Uses the saved layouts rather than the activity's fields, which were just set to null.
        sendLayoutView.setOnClickListener(null);
        sendLayoutView = null;
        installLayoutView.setOnClickListener(null);
        installLayoutView = null;

        this.target = null;
    }
}
