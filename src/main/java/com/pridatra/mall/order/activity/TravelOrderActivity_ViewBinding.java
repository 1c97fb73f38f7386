/*
 * Binds the views of TravelOrderActivity's layout into its fields and routes clicks on four views
 * to the activity's onClick. Each lookup is a required one, so a missing id or wrong view type
 * fails during construction, naming the field or method in the message. The four clickable views
 * are kept in fields so that unbind can detach their listeners. unbind then nulls every bound
 * field, and a second call throws.
 */
package com.pridatra.mall.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.EditView;

public class TravelOrderActivity_ViewBinding<T extends TravelOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the other three view fields below
     * serve the same purpose.
     */
    private View selectTravelView;

    private View limitView;

    private View nextView;

    private View callPhoneView;

    @UiThread
    public TravelOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleKeyword = Utils.findRequiredViewAsType(source, R.id.tv_title_keyword, "field 'tvTitleKeyword'", TextView.class);
        // The view is looked up once and then cast, because it both fills the btnSelectTravel
        // field and gets a click listener.
        view = Utils.findRequiredView(source, R.id.btn_select_travel, "field 'btnSelectTravel' and method 'onClick'");
        target.btnSelectTravel = Utils.castView(view, R.id.btn_select_travel, "field 'btnSelectTravel'", Button.class);
        selectTravelView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap cannot open the
        // picker twice. Each accepted click is bracketed by NBS click hooks before it reaches
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.rvTravel = Utils.findRequiredViewAsType(source, R.id.rv_travel, "field 'rvTravel'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_limit, "field 'tvLimit' and method 'onClick'");
        target.tvLimit = Utils.castView(view, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        limitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvSelectTravel = Utils.findRequiredViewAsType(source, R.id.tv_select_travel, "field 'tvSelectTravel'", TextView.class);
        target.etTravelName = Utils.findRequiredViewAsType(source, R.id.et_travel_name, "field 'etTravelName'", EditView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditView.class);
        target.tvCheckBox = Utils.findRequiredViewAsType(source, R.id.tv_checkbox_desc, "field 'tvCheckBox'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // tv_next and tv_call_phone are bound only for clicks; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeating it is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.tvTitleKeyword = null;
        target.btnSelectTravel = null;
        target.rvTravel = null;
        target.tvLimit = null;
        target.tvSelectTravel = null;
        target.etTravelName = null;
        target.etPhone = null;
        target.etContent = null;
        target.etEmail = null;
        target.tvCheckBox = null;
        target.cbAgreement = null;


        // Removing each listener drops the anonymous listener that holds target, so the views no
        // longer keep the activity reachable.
        selectTravelView.setOnClickListener(null);
        selectTravelView = null;

        limitView.setOnClickListener(null);
        limitView = null;

        nextView.setOnClickListener(null);
        nextView = null;

        callPhoneView.setOnClickListener(null);
        callPhoneView = null;


        // Clearing target last marks the bindings as released for the guard at the top of unbind.
        this.target = null;
    }
}
