/*
 * Binds the views of a SecurityCenterActivity to its fields and routes clicks on three of them to
 * its onClick. Each lookup requires the id in source, so a layout missing one fails while the
 * binding is being built. The clickable views are also stored here, because unbind must detach
 * their listeners. unbind clears the activity's four view fields, then the listeners, then the
 * target; a later call throws.
 */
package com.pridatra.mall.me.view.activity;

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

public class SecurityCenterActivity_ViewBinding<T extends SecurityCenterActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled last in unbind; the null check there relies on this order.
     */
    protected T target;

    private View viewLlChangePhoneNumber;

    private View viewLlChangeTransactionPwd;

    private View viewIvSwitch;

    @UiThread
    public SecurityCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The first two rows are bound as LinearLayout; castView throws an IllegalStateException
        // if the view under the id has another type.
        view = Utils.findRequiredView(source, R.id.ll_change_phone_number, "field 'llChangePhoneNumber' and method 'onClick'");
        target.llChangePhoneNumber = Utils.castView(view, R.id.ll_change_phone_number, "field 'llChangePhoneNumber'", LinearLayout.class);
        viewLlChangePhoneNumber = view;
        // Debounced, so a click arriving before the reset posted to the main thread is dropped,
        // and one tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_transaction_pwd, "field 'llChangeTransactionPwd' and method 'onClick'");
        target.llChangeTransactionPwd = Utils.castView(view, R.id.ll_change_transaction_pwd, "field 'llChangeTransactionPwd'", LinearLayout.class);
        viewLlChangeTransactionPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The switchGesture field and its listener both come from the iv_switch view, so a tap on
        // the image goes to onClick with that view.
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'switchGesture' and method 'onClick'");
        target.switchGesture = Utils.castView(view, R.id.iv_switch, "field 'switchGesture'", ImageView.class);
        viewIvSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // tv_lock_type gets a field but no listener, so there is no stored view to clear for it in
        // unbind.
        target.tvLockType = Utils.findRequiredViewAsType(source, R.id.tv_lock_type, "field 'tvLockType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here before it could reach the view references, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llChangePhoneNumber = null;
        target.llChangeTransactionPwd = null;
        target.switchGesture = null;
        target.tvLockType = null;

        // Removing each listener drops the listener's hold on the target, so the views no longer
        // keep the activity reachable.
        viewLlChangePhoneNumber.setOnClickListener(null);
        viewLlChangePhoneNumber = null;
        viewLlChangeTransactionPwd.setOnClickListener(null);
        viewLlChangeTransactionPwd = null;
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;

        this.target = null;
    }
}
