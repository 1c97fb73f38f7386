/*
 * Wires a PersonalVerificationRouteActivity to its layout. The warning, hint and account input are
 * plain lookups into target fields. The next button and the clear-account icon are also stored in
 * the activity and given debouncing listeners that call target.onViewClicked between NBS enter and
 * exit calls. Those two views are kept here as well, so unbind can detach their listeners after
 * nulling all five target fields.
 */
package com.pridatra.mall.me.view.activity;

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
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

public class PersonalVerificationRouteActivity_ViewBinding<T extends PersonalVerificationRouteActivity> implements Unbinder {
    protected T target;

    private View nextView, clearAccountView;

    @UiThread
    public PersonalVerificationRouteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.mTvWarming = Utils.findRequiredViewAsType(source, R.id.tv_warming, "field 'mTvWarming'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditView.class);
        View tv_next;
        // The next button is fetched once as a plain View, then cast for the field, so one
        // instance serves both the field and the listener.
        tv_next = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(tv_next, R.id.tv_next, "field 'mTvNext'", ClickEnabledTextView.class);
        nextView = tv_next;
        tv_next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View iv_account;
        iv_account = Utils.findRequiredView(source, R.id.iv_account, "field 'mIvAccount' and method 'onViewClicked'");
        target.mIvAccount = Utils.castView(iv_account, R.id.iv_account, "field 'mIvAccount'", ImageView.class);
        clearAccountView = iv_account;
        // The clear icon reaches the same handler as the next button, and the activity separates
        // the two by view id.
        iv_account.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvWarming = null;
        target.mTvHint = null;
        target.mEtAccount = null;
        target.mTvNext = null;
        target.mIvAccount = null;

        // Detaching both listeners releases the target captured by the inner classes. Clearing
        // this.target last makes a repeat unbind throw at the check above.
        nextView.setOnClickListener(null);
        nextView = null;
        clearAccountView.setOnClickListener(null);
        clearAccountView = null;

        this.target = null;
    }
}
