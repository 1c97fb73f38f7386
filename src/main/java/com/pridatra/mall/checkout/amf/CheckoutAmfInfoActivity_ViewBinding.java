/*
 * Wires CheckoutAmfInfoActivity's @BindView fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each id in source and casts it to the field's type;
 * ButterKnife's Utils throws if a view is missing or has the wrong type. Each clickable view also
 * gets a DebouncingOnClickListener that forwards to onViewClicked inside NBS click enter/exit
 * calls. The clickable views are kept in fields so that unbind() can detach their listeners, null
 * every target field and then refuse a second call.
 */
package com.pridatra.mall.checkout.amf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.EditView;

/**
 * T is the activity or a subclass, so the same binding serves any subclass that keeps these
 * fields.
 */
public class CheckoutAmfInfoActivity_ViewBinding<T extends CheckoutAmfInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind(); a second unbind() sees null and throws.
     */
    protected T target;
    private View confirmView;
    private View socialTypeView;
    private View containerSocialTypeView;
    private View educationView;
    private View containerEducationView;
    private View professionView;
    private View containerProfessionView;
    private View companyAddressPrefixView;
    private View containerCompanyAddressPrefixView;

    @UiThread
    public CheckoutAmfInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // The description string appears in the exception ButterKnife throws when the id is absent
        // from the layout, naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.container_confirm, "field 'mContainerConfirm' and method " +
                "'onViewClicked'");
        // The cast checks the view against TextView. A layout that uses another view type for this
        // id fails here rather than at first use.
        target.mContainerConfirm = Utils.castView(view, R.id.container_confirm, "field 'mContainerConfirm'", TextView
                .class);
        confirmView = view;
        // The debouncing listener drops a repeat click that arrives while an earlier click is
        // still being handled. This stops a double tap from running submit() twice.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit calls bracket the forwarded call, so the NBS agent times the
                // handler. The same three-step pattern repeats for every clickable view below.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_social_type, "field 'mEtSocialType' and method " +
                "'onViewClicked'");
        target.mEtSocialType = Utils.castView(view, R.id.et_social_type, "field 'mEtSocialType'", TextView.class);
        socialTypeView = view;
        socialTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.container_social_type, "field 'mContainerSocialType' and method " +
                "'onViewClicked'");
        target.mContainerSocialType = Utils.castView(view, R.id.container_social_type, "field 'mContainerSocialType'"
                , LinearLayout.class);
        containerSocialTypeView = view;
        containerSocialTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Fields without a click handler use findRequiredViewAsType, which finds and casts in one
        // step and keeps no reference here.
        target.mEtSocialAccount = Utils.findRequiredViewAsType(source, R.id.et_social_account, "field " +
                "'mEtSocialAccount'", EditView.class);
        view = Utils.findRequiredView(source, R.id.et_education, "field 'mEtEducation' and method 'onViewClicked'");
        target.mEtEducation = Utils.castView(view, R.id.et_education, "field 'mEtEducation'", TextView.class);
        educationView = view;
        educationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.container_education, "field 'mContainerEducation' and method " +
                "'onViewClicked'");
        target.mContainerEducation = Utils.castView(view, R.id.container_education, "field 'mContainerEducation'",
                LinearLayout.class);
        containerEducationView = view;
        containerEducationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_profession, "field 'mEtProfession' and method 'onViewClicked'");
        target.mEtProfession = Utils.castView(view, R.id.et_profession, "field 'mEtProfession'", TextView.class);
        professionView = view;
        professionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.container_profession, "field 'mContainerProfession' and method " +
                "'onViewClicked'");
        target.mContainerProfession = Utils.castView(view, R.id.container_profession, "field 'mContainerProfession'",
                LinearLayout.class);
        containerProfessionView = view;
        containerProfessionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'",
                EditView.class);
        // Bound only as a field. The activity never registers a click for this container, so taps
        // on it do nothing.
        target.mContainerCompanyName = Utils.findRequiredViewAsType(source, R.id.container_company_name, "field " +
                "'mContainerCompanyName'", LinearLayout.class);
        target.mEtCompanyPhonePrefix = Utils.findRequiredViewAsType(source, R.id.et_company_phone_prefix, "field " +
                "'mEtCompanyPhonePrefix'", EditView.class);
        target.mEtCompanyPhoneMiddle = Utils.findRequiredViewAsType(source, R.id.et_company_phone_middle, "field " +
                "'mEtCompanyPhoneMiddle'", EditView.class);
        // The suffix box is bound like the other two phone boxes even though submit() leaves it
        // optional.
        target.mEtCompanyPhoneSuffix = Utils.findRequiredViewAsType(source, R.id.et_company_phone_suffix, "field " +
                "'mEtCompanyPhoneSuffix'", EditView.class);
        view = Utils.findRequiredView(source, R.id.et_company_address_prefix, "field 'mEtCompanyAddressPrefix' and " +
                "method 'onViewClicked'");
        target.mEtCompanyAddressPrefix = Utils.castView(view, R.id.et_company_address_prefix, "field " +
                "'mEtCompanyAddressPrefix'", TextView.class);
        companyAddressPrefixView = view;
        companyAddressPrefixView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.container_company_address_prefix, "field " +
                "'mContainerCompanyAddressPrefix' and method 'onViewClicked'");
        // The address row's container and text view both forward to onViewClicked, which treats
        // the two ids the same way.
        target.mContainerCompanyAddressPrefix = Utils.castView(view, R.id.container_company_address_prefix, "field " +
                "'mContainerCompanyAddressPrefix'", LinearLayout.class);
        containerCompanyAddressPrefixView = view;
        containerCompanyAddressPrefixView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This is the last required lookup. If any earlier lookup throws, the activity's fields
        // are left partly assigned.
        target.mEtCompanyAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_company_address_detail, "field " +
                "'mEtCompanyAddressDetail'", EditView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the check and the clearing below work on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the target's view fields first, so the activity holds no views once the binding
        // is released.
        target.mContainerConfirm = null;
        target.mEtSocialType = null;
        target.mContainerSocialType = null;
        target.mEtSocialAccount = null;
        target.mEtEducation = null;
        target.mContainerEducation = null;
        target.mEtProfession = null;
        target.mContainerProfession = null;
        target.mEtCompanyName = null;
        target.mContainerCompanyName = null;
        target.mEtCompanyPhonePrefix = null;
        target.mEtCompanyPhoneMiddle = null;
        target.mEtCompanyPhoneSuffix = null;
        target.mEtCompanyAddressPrefix = null;
        target.mContainerCompanyAddressPrefix = null;
        target.mEtCompanyAddressDetail = null;
        // Each listener is removed before its reference is dropped, so the inner classes stop
        // holding the target.
        confirmView.setOnClickListener(null);
        confirmView = null;
        socialTypeView.setOnClickListener(null);
        socialTypeView = null;
        containerSocialTypeView.setOnClickListener(null);
        containerSocialTypeView = null;
        educationView.setOnClickListener(null);
        educationView = null;
        containerEducationView.setOnClickListener(null);
        containerEducationView = null;
        professionView.setOnClickListener(null);
        professionView = null;
        containerProfessionView.setOnClickListener(null);
        containerProfessionView = null;
        companyAddressPrefixView.setOnClickListener(null);
        companyAddressPrefixView = null;
        containerCompanyAddressPrefixView.setOnClickListener(null);
        containerCompanyAddressPrefixView = null;
        // Clearing target last is what makes a repeated unbind() fail with "Bindings already
        // cleared."
        this.target = null;
    }
}
