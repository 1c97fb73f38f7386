/*
 * Connects LoanMainFragment's layout to its fields and its click handler. The constructor looks up
 * each view by id and casts it into the matching target field. It gives six views a debouncing
 * listener that forwards to target.onClick between instrumentation enter and exit hooks. The
 * clickable views are also kept in this object's own fields so unbind can remove their listeners.
 * unbind clears the target's fields and those listeners, and a second call throws.
 */
package com.pridatra.mall.loan.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class LoanMainFragment_ViewBinding<T extends LoanMainFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; it is null once unbind has run, which is how a repeat
     * unbind is detected.
     */
    protected T target;

    /**
     * Clickable views, kept only so unbind can detach their listeners.
     */
    private View viewTab1;
    private View viewTab2;
    private View viewTab3;
    private View view__back;
    private View viewUncreditConfirm;
    private View viewContact;
    @UiThread
    public LoanMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required; the quoted text names the field in the error raised when the id
        // is missing from source.
        target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
        target.rlTab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
        target.rlTab3 = Utils.findRequiredViewAsType(source, R.id.rl_tab3, "field 'rlTab3'", RelativeLayout.class);
        // Found first as a plain View so the same object can take the listener, then cast for the
        // field.
        viewTab1 = Utils.findRequiredView(source, R.id.tv_tab1, "field 'mTab1' and method 'onClick'");
        target.mTab1 = Utils.castView(viewTab1, R.id.tv_tab1, "field 'mTab1'", TextView.class);
        // The debouncing base drops clicks that come too close after another, then doClick
        // forwards to the fragment's shared onClick switch.
        viewTab1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewTab2 = Utils.findRequiredView(source, R.id.tv_tab2, "field 'mTab2' and method 'onClick'");
        target.mTab2 = Utils.castView(viewTab2, R.id.tv_tab2, "field 'mTab2'", TextView.class);
        viewTab2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewTab3 = Utils.findRequiredView(source, R.id.tv_tab3, "field 'mTab3' and method 'onClick'");
        target.mTab3 = Utils.castView(viewTab3, R.id.tv_tab3, "field 'mTab3'", TextView.class);
        viewTab3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view__back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view__back, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view__back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.mRlContainerUncredit = Utils.findRequiredViewAsType(source, R.id.container_uncredit, "field 'mRlContainerUncredit'", RelativeLayout.class);
        viewUncreditConfirm = Utils.findRequiredView(source, R.id.tv_uncredit_confirm, "field 'mTvUncreditConfirm' and method 'onClick'");
        target.mTvUncreditConfirm = Utils.castView(viewUncreditConfirm, R.id.tv_uncredit_confirm, "field 'mTvUncreditConfirm'", TextView.class);
        viewUncreditConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_loan_tab_content, "field 'frameLayout'", FrameLayout.class);
        target.llLoanTabTitle = Utils.findRequiredViewAsType(source, R.id.loan_tab_title, "field 'llLoanTabTitle'", LinearLayout.class);


        target.vpSlider = Utils.findRequiredViewAsType(source, R.id.vp_slider, "field 'vpSlider'", ViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);

        // The fragment has no field for iv_contact; only its listener is set, so this object alone
        // holds the view.
        viewContact = Utils.findRequiredView(source, R.id.iv_contact, "method 'onClick'");
        viewContact.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against a second unbind, because target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these fields are null, the fragment's null checks (the mTab1 test in refresh,
        // resetTabEnabled) treat the views as gone.
        target.rlTab1 = null;
        target.rlTab2 = null;
        target.rlTab3 = null;
        target.mTab1 = null;
        target.mTab2 = null;
        target.mTab3 = null;
        target.ivBack = null;
        target.mRlContainerUncredit = null;
        target.mTvUncreditConfirm = null;
        target.frameLayout = null;
        target.llLoanTabTitle = null;

        target.vpSlider = null;
        target.llIndicator = null;

        // The listeners are removed so the views no longer hold a reference back to the target
        // through them.
        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewTab2.setOnClickListener(null);
        viewTab2 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        view__back.setOnClickListener(null);
        view__back = null;
        viewUncreditConfirm.setOnClickListener(null);
        viewUncreditConfirm = null;
        viewContact.setOnClickListener(null);
        viewContact = null;

        this.target = null;
    }
}
