/*
 * Binds the add-address screen's views from a root view into the activity's fields. It also sends
 * clicks on the add-phone icon and the choose-address row to the activity's single onClick, with
 * each call wrapped in NBS instrumentation enter and exit calls. The constructor does every lookup
 * at once. unbind reverses this by nulling the fields and detaching both listeners, and it can
 * succeed only once per binding.
 */
package com.pridatra.mall.cash.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.EditView;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * The clickable views are kept here because the choose-address row has no field on the
     * activity, and unbind still needs to remove its listener.
     */
    private View viewAddPhone;
    private View viewChooseAddress;

    @UiThread
    public AddAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted description goes into that error message.
        target.etReceivingName = Utils.findRequiredViewAsType(source, R.id.et_receiving_name, "field 'etReceivingName'", EditView.class);
        target.etReceivingPhone = Utils.findRequiredViewAsType(source, R.id.et_receiving_phone, "field 'etReceivingPhone'", EditView.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // A single lookup serves both the ivAddPhone field and its click listener; castView then
        // checks the type.
        View view = Utils.findRequiredView(source, R.id.iv_add_phone, "field 'ivAddPhone' and method 'onClick'");
        target.ivAddPhone = Utils.castView(view, R.id.iv_add_phone, "field 'ivAddPhone'", ImageView.class);
        viewAddPhone = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        // Both listeners call the same target.onClick, so the activity must tell the two views
        // apart by the View it receives.
        view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'onClick'");
        viewChooseAddress = view;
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
        // A second unbind call ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etReceivingName = null;
        target.etReceivingPhone = null;
        target.etDetailAddress = null;
        target.cbDefault = null;
        target.tvAddress = null;
        target.ivAddPhone = null;
        target.ivSwitch = null;

        // The stored view references are used here because the activity's ivAddPhone field was
        // already cleared above.
        viewAddPhone.setOnClickListener(null);
        viewAddPhone = null;
        viewChooseAddress.setOnClickListener(null);
        viewChooseAddress = null;

        this.target = null;
    }
}
