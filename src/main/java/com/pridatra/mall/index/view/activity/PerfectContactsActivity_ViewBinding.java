/*
 * Binds a PerfectContactsActivity's view fields to views found under a source view, and sends
 * clicks on the relationship row, the next button and the add-phone icon to the activity's
 * onClick. The constructor looks up each view by id, casts it to the field's type, and keeps the
 * three clickable views in private fields so unbind can detach their listeners later. unbind nulls
 * every bound field, removes the three listeners and then drops the target, so a second call
 * throws. Each of the three listeners debounces the click and wraps the handler in
 * NBSActionInstrumentation enter and exit calls.
 */
package com.pridatra.mall.index.view.activity;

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
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

public class PerfectContactsActivity_ViewBinding<T extends PerfectContactsActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; unbind treats null here as bindings already cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still reach the view to remove its listener
     * after that field is nulled.
     */
    private View chooseRelationshipView;

    private View nextView;

    private View addPhoneView;

    @UiThread
    public PerfectContactsActivity_ViewBinding(final T target, View source) {
        this.target = target;


        target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationship'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // The description string is what the lookup reports if the id is missing from the layout,
        // naming both the field and the click method that depend on it.
        View view = Utils.findRequiredView(source, R.id.ll_choose_relationship, "field 'llChooseRelationship' and method 'onClick'");
        target.llChooseRelationship = Utils.castView(view, R.id.ll_choose_relationship, "field 'llChooseRelationship'", LinearLayout.class);
        chooseRelationshipView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit bracket the handler so the instrumentation records the click
                // around the activity's own work.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditView.class);
        target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", EditView.class);
        // The same local is reused for each clickable view; its value is saved to a field before
        // the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ClickEnabledTextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'tvTopText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_phone, "field 'ivAddPhone' and method 'onClick'");
        target.ivAddPhone = Utils.castView(view, R.id.iv_add_phone, "field 'ivAddPhone'", ImageView.class);
        addPhoneView = view;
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
        // Guards against a second unbind, which would otherwise fail on the already-nulled
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvRelationship = null;
        target.ivRight = null;
        target.llChooseRelationship = null;
        target.etContactsName = null;
        target.etContactsPhone = null;
        target.tvNext = null;
        target.tvTopText = null;
        target.ivAddPhone = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        chooseRelationshipView.setOnClickListener(null);
        chooseRelationshipView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        addPhoneView.setOnClickListener(null);
        addPhoneView = null;

        // Cleared last so the guard above catches any later call.
        this.target = null;
    }
}
