/*
 * Looks up each view by id in the constructor and writes it into the activity's fields, and for
 * the clickable ones also installs a debouncing listener. The constructor must run once on the UI
 * thread with the inflated root as source. unbind then reverses it: it nulls every field, detaches
 * the listeners and clears target, so a second unbind throws. The private View fields exist only
 * so that unbind can reach the clickable views again.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

/**
 * Binds the order detail screen's views into OrderDetailActivity and routes its ten buttons to onViewClicked.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * The activity being bound; it is set in the constructor and nulled at the end of unbind,
     * which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * Saved references to the clickable views, each kept only so unbind can remove its listener
     * after the activity's own fields are already null.
     */
    private View auditProgressView;
    private View goDownPaymentView;
    private View traceSellView;
    private View cancelOrderView;
    private View applySellView;
    private View traceOrderView;
    private View confirmMessageView;
    private View goPayView;
    private View confirmOrderView;
    /**
     * Kept for the repayment-detail row, the only saved view that is not a TextView.
     */
    private View repaymentDetailMoreView;

    /**
     * Must run on the main thread, since it sets listeners on views; source is the root in which
     * every id is looked up.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view; each block copies it into its private field before the
        // next lookup overwrites it.
        View view;
        // findRequiredView throws if no view with this id exists under source, and the quoted
        // description names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.tv_audit_progress, "field 'mTvAuditProgress' and method 'onViewClicked'");
        // castView checks that the view is a TextView and throws with the field description
        // otherwise, so a change of view type in the layout fails here rather than later.
        target.mTvAuditProgress = Utils.castView(view, R.id.tv_audit_progress, "field 'mTvAuditProgress'", TextView.class);
        auditProgressView = view;
        // The listener is an anonymous class that captures target, so each button holds on to the
        // activity until unbind detaches it; the debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Notifies the instrumentation library before the handler runs.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Every button calls this same handler with its own view as v.
                target.onViewClicked(v);
                // Runs only when onViewClicked returns normally; there is no finally, so an
                // exception leaves the enter call unmatched.
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Go-down-payment button, bound in the same four steps: required lookup, TextView cast,
        // saved reference and debounced forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_go_down_payment, "field 'mTvGoDownPayment' and method 'onViewClicked'");
        target.mTvGoDownPayment = Utils.castView(view, R.id.tv_go_down_payment, "field 'mTvGoDownPayment'", TextView.class);
        goDownPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Trace-sell button, bound the same way; a missing tv_trace_sell id aborts the whole
        // constructor.
        view = Utils.findRequiredView(source, R.id.tv_trace_sell, "field 'mTvTraceSell' and method 'onViewClicked'");
        target.mTvTraceSell = Utils.castView(view, R.id.tv_trace_sell, "field 'mTvTraceSell'", TextView.class);
        traceSellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Cancel-order button, whose clicks reach the same handler as every other button here.
        view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'mTvCancelOrder' and method 'onViewClicked'");
        target.mTvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Apply-sell button, bound like the others.
        view = Utils.findRequiredView(source, R.id.tv_apply_sell, "field 'mTvApplySell' and method 'onViewClicked'");
        target.mTvApplySell = Utils.castView(view, R.id.tv_apply_sell, "field 'mTvApplySell'", TextView.class);
        applySellView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Trace-order button, stored in traceOrderView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_trace_order, "field 'mTvTraceOrder' and method 'onViewClicked'");
        target.mTvTraceOrder = Utils.castView(view, R.id.tv_trace_order, "field 'mTvTraceOrder'", TextView.class);
        traceOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The field is mTvMessageConfrim while the id is tv_confirm_message; the description
        // string quotes the field name exactly as it is declared on the activity.
        view = Utils.findRequiredView(source, R.id.tv_confirm_message, "field 'mTvMessageConfrim' and method 'onViewClicked'");
        target.mTvMessageConfrim = Utils.castView(view, R.id.tv_confirm_message, "field 'mTvMessageConfrim'", TextView.class);
        confirmMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Go-pay button, bound with the same listener shape.
        view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'mTvGoPay' and method 'onViewClicked'");
        target.mTvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
        goPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Confirm-order button, the last of the TextView buttons before the display-only views.
        view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'mTvConfirmOrder' and method 'onViewClicked'");
        target.mTvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'mTvConfirmOrder'", TextView.class);
        confirmOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // From here the views are display-only: findRequiredViewAsType looks up and casts in one
        // call, and no listener or saved reference is kept.
        target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
        target.mTvOrderRemaining = Utils.findRequiredViewAsType(source, R.id.tv_order_remaining, "field 'mTvOrderRemaining'", TextView.class);
        target.mConfirmOrderAddressIcRight = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_ic_right, "field 'mConfirmOrderAddressIcRight'", ImageView.class);
        target.mConfirmOrderAddressName = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_name, "field 'mConfirmOrderAddressName'", TextView.class);
        target.mConfirmOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_phone, "field 'mConfirmOrderAddressPhone'", TextView.class);
        // The address arrow and logo are typed ImageView, so changing them to another view class
        // fails the cast.
        target.mAddressLogo = Utils.findRequiredViewAsType(source, R.id.address_logo, "field 'mAddressLogo'", ImageView.class);
        target.mConfirmOrderAddressContent = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_content, "field 'mConfirmOrderAddressContent'", TextView.class);
        // Containers are bound with their concrete types, RelativeLayout or LinearLayout, so a
        // layout that swaps the container class fails at bind time.
        target.mConfirmOrderAddressLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_layout, "field 'mConfirmOrderAddressLayout'", RelativeLayout.class);
        target.mConfirmOrderAddAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_add_address, "field 'mConfirmOrderAddAddress'", LinearLayout.class);
        target.mRlReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_receiving_address, "field 'mRlReceivingAddress'", RelativeLayout.class);
        target.mTvApplicationSendTime = Utils.findRequiredViewAsType(source, R.id.tv_application_send_time, "field 'mTvApplicationSendTime'", TextView.class);
        target.mTvApplicationInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_application_install_time, "field 'mTvApplicationInstallTime'", TextView.class);
        target.mTvUserComments = Utils.findRequiredViewAsType(source, R.id.tv_user_comments, "field 'mTvUserComments'", TextView.class);
        target.mRlApplicationContainer = Utils.findRequiredViewAsType(source, R.id.rl_application_container, "field 'mRlApplicationContainer'", RelativeLayout.class);
        // The amount, freight and discount rows each pair a TextView with a container; the two are
        // bound separately, and both ids must exist.
        target.mTvShoppingOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_amount, "field 'mTvShoppingOrderAmount'", TextView.class);
        target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        target.mContainerFreight = Utils.findRequiredViewAsType(source, R.id.container_freight, "field 'mContainerFreight'", RelativeLayout.class);
        // Declared as ViewGroup rather than a specific layout, so any ViewGroup subclass at this
        // id passes the cast.
        target.mContainerActivityDiscount = Utils.findRequiredViewAsType(source, R.id.container_activity_discount, "field 'mContainerActivityDiscount'", ViewGroup.class);
        target.mTvActivityDiscount = Utils.findRequiredViewAsType(source, R.id.tv_activity_discount, "field 'mTvActivityDiscount'", TextView.class);
        target.mTvCreditRealPay = Utils.findRequiredViewAsType(source, R.id.tv_credit_real_pay, "field 'mTvCreditRealPay'", TextView.class);
        target.mContainerCreditRealPay = Utils.findRequiredViewAsType(source, R.id.container_credit_real_pay, "field 'mContainerCreditRealPay'", RelativeLayout.class);
        target.mTvFullRealPay = Utils.findRequiredViewAsType(source, R.id.tv_full_real_pay, "field 'mTvFullRealPay'", TextView.class);
        target.mContainerFullRealPay = Utils.findRequiredViewAsType(source, R.id.container_full_real_pay, "field 'mContainerFullRealPay'", RelativeLayout.class);
        target.mTvDownPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_amount, "field 'mTvDownPaymentAmount'", TextView.class);
        // RecyclerViews are only looked up here; this class sets no adapter or layout manager.
        target.mRvInstallmentList = Utils.findRequiredViewAsType(source, R.id.rv_installment_list, "field 'mRvInstallmentList'", RecyclerView.class);
        // The tenth clickable view sits in the middle of the list and is a LinearLayout, not a
        // TextView, yet it goes through the same lookup, cast and listener steps.
        view = Utils.findRequiredView(source, R.id.ll_repayment_detail_more, "field 'mLlRepaymentDetailMore' and method 'onViewClicked'");
        target.mLlRepaymentDetailMore = Utils.castView(view, R.id.ll_repayment_detail_more, "field 'mLlRepaymentDetailMore'", LinearLayout.class);
        repaymentDetailMoreView = view;
        // A click on the whole row reaches onViewClicked with this LinearLayout as v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
        target.mContainerService = Utils.findRequiredViewAsType(source, R.id.container_service, "field 'mContainerService'", LinearLayout.class);
        target.mContainerAihua = Utils.findRequiredViewAsType(source, R.id.container_aihua, "field 'mContainerAihua'", LinearLayout.class);
        target.mTvShoppingOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_no, "field 'mTvShoppingOrderNo'", TextView.class);
        target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mRvShoppingViewInfo = Utils.findRequiredViewAsType(source, R.id.rv_shopping_view_info, "field 'mRvShoppingViewInfo'", RecyclerView.class);
        target.mRvShoppingChildOrder = Utils.findRequiredViewAsType(source, R.id.rv_shopping_child_order, "field 'mRvShoppingChildOrder'", RecyclerView.class);
        target.mRvScreenInsurance = Utils.findRequiredViewAsType(source, R.id.rv_screen_insurance, "field 'mRvScreenInsurance'", RecyclerView.class);
        target.mTvFreightReduce = Utils.findRequiredViewAsType(source, R.id.tv_freight_reduce, "field 'mTvFreightReduce'", TextView.class);
        // Typed as plain View, so whatever view class the layout uses at this id is accepted.
        target.mContainerFreightReduce = Utils.findRequiredViewAsType(source, R.id.container_freight_reduce, "field 'mContainerFreightReduce'", View.class);
        // Deposit, balance and tips views of the pre-sale payment block, bound by ids with the
        // ext_payinfo prefix, which differ from their field names.
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_ext_payinfo_deposit, "field 'tvDeposit'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_ext_payinfo_balance, "field 'tvBalance'", TextView.class);
        target.tvExtPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_ext_payinfo, "field 'tvExtPayInfo'", TextView.class);
        target.tvExtPayInfoTips = Utils.findRequiredViewAsType(source, R.id.tv_ext_payinfo_tips, "field 'tvExtPayInfoTips'", TextView.class);
        target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.rl_ext_payinfo_balance, "field 'balanceLayout'", RelativeLayout.class);
        // If any id is missing, the constructor throws and leaves the fields it already set on the
        // activity in place.
        target.depositLayout = Utils.findRequiredViewAsType(source, R.id.rl_ext_payinfo_deposit, "field 'depositLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the checks and writes below use one reference, while this.target is
        // cleared only at the end.
        T target = this.target;
        // A second unbind throws here; without this check, the saved View fields, already null,
        // would throw a NullPointerException below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field the constructor set on the activity, so the activity no longer points
        // at its old view tree.
        target.mTvAuditProgress = null;
        target.mTvGoDownPayment = null;
        target.mTvTraceSell = null;
        target.mTvCancelOrder = null;
        target.mTvApplySell = null;
        target.mTvTraceOrder = null;
        target.mTvMessageConfrim = null;
        target.mTvGoPay = null;
        target.mTvConfirmOrder = null;
        target.mTvOrderState = null;
        target.mTvOrderRemaining = null;
        target.mConfirmOrderAddressIcRight = null;
        target.mConfirmOrderAddressName = null;
        target.mConfirmOrderAddressPhone = null;
        target.mAddressLogo = null;
        target.mConfirmOrderAddressContent = null;
        target.mConfirmOrderAddressLayout = null;
        target.mConfirmOrderAddAddress = null;
        target.mRlReceivingAddress = null;
        target.mTvApplicationSendTime = null;
        target.mTvApplicationInstallTime = null;
        target.mTvUserComments = null;
        target.mRlApplicationContainer = null;
        target.mTvShoppingOrderAmount = null;
        target.mTvFreight = null;
        target.mContainerFreight = null;
        target.mContainerActivityDiscount = null;
        target.mTvActivityDiscount = null;
        target.mTvCreditRealPay = null;
        target.mContainerCreditRealPay = null;
        target.mTvFullRealPay = null;
        target.mContainerFullRealPay = null;
        target.mTvDownPaymentAmount = null;
        target.mRvInstallmentList = null;
        // The repayment row is nulled along with the TextViews; each field set in the constructor
        // has a matching null here.
        target.mLlRepaymentDetailMore = null;
        target.mRvService = null;
        target.mContainerService = null;
        target.mContainerAihua = null;
        target.mTvShoppingOrderNo = null;
        target.mTvOrderCreateTime = null;
        target.mTvPayType = null;
        target.mRvShoppingViewInfo = null;
        target.mRvShoppingChildOrder = null;
        target.mRvScreenInsurance = null;
        target.mTvFreightReduce = null;
        target.mContainerFreightReduce = null;
        target.tvDeposit = null;
        target.tvBalance = null;
        target.tvExtPayInfo = null;
        target.tvExtPayInfoTips = null;
        target.balanceLayout = null;
        target.depositLayout = null;

        // Removing each listener drops the anonymous listener and the activity it captured; each
        // saved reference is cleared right after, so unbind needs all ten to be non-null.
        auditProgressView.setOnClickListener(null);
        auditProgressView = null;
        goDownPaymentView.setOnClickListener(null);
        goDownPaymentView = null;
        traceSellView.setOnClickListener(null);
        traceSellView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        applySellView.setOnClickListener(null);
        applySellView = null;
        traceOrderView.setOnClickListener(null);
        traceOrderView = null;
        confirmMessageView.setOnClickListener(null);
        confirmMessageView = null;
        goPayView.setOnClickListener(null);
        goPayView = null;
        confirmOrderView.setOnClickListener(null);
        confirmOrderView = null;
        // The repayment row's listener is cleared like those of the nine TextView buttons.
        repaymentDetailMoreView.setOnClickListener(null);
        repaymentDetailMoreView = null;

        // Cleared last, so a failure in the steps above leaves target set and the binding not
        // marked as cleared.
        this.target = null;
    }
}
