/*
 * Connects the order-detail activity's views to its fields and routes taps on ten of them to a
 * single handler, using ButterKnife's Utils helpers on the root view passed to the constructor.
 * The constructor looks up each required view by id, casts it to the field's declared widget type
 * and stores it on the target. The ten clickable views also get a debounced listener that calls
 * target.onViewClicked, and each is kept in a private field. unbind reverses all of this: it
 * clears every target field, detaches the ten listeners and drops the target, so it can run only
 * once for each binding.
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
 * The type parameter lets the same binding fill the fields of OrderDetailChildActivity or of any
 * subclass of it.
 */
public class OrderDetailChildActivity_ViewBinding<T extends OrderDetailChildActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value is what marks the
     * binding as already released.
     */
    protected T target;

    /**
     * These ten fields keep the clickable views separately from the target's fields, because
     * unbind nulls the target fields first and still needs the views afterwards to remove their
     * listeners.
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
    private View repaymentDetailMoreView;

    @UiThread
    public OrderDetailChildActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for each clickable view. It holds the raw View so the same object
        // can be cast into the field, saved for unbind, and given a listener.
        View view;
        // findRequiredView is used here rather than findRequiredViewAsType because the uncast View
        // is needed for the listener as well as for the typed field.
        view = Utils.findRequiredView(source, R.id.tv_audit_progress, "field 'mTvAuditProgress' and method 'onViewClicked'");
        target.mTvAuditProgress = Utils.castView(view, R.id.tv_audit_progress, "field 'mTvAuditProgress'", TextView.class);
        auditProgressView = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks until it re-enables itself
        // on the main thread, so a fast double tap reaches doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener enters the NBSActionInstrumentation click event before calling
                // onViewClicked and exits it afterwards. All ten listeners call the same
                // onViewClicked, so that method must use v's id to tell the views apart.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same pattern as above: a required lookup, a cast to TextView, a saved reference, and a
        // debounced listener that forwards to onViewClicked.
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
        // The id tv_confirm_message fills the field mTvMessageConfrim. Renaming that field means
        // changing this line, the description strings and the matching line in unbind together.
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
        // A tap on this view reaches onViewClicked like every other clickable view. Which action
        // runs for it is decided only by that handler.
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
        // From here on, display-only views are bound with findRequiredViewAsType, which finds and
        // casts in one step. No listener is attached and no private reference is kept, so unbind
        // only nulls these fields.
        target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
        target.mTvOrderRemaining = Utils.findRequiredViewAsType(source, R.id.tv_order_remaining, "field 'mTvOrderRemaining'", TextView.class);
        // This is cast to ImageView, so the layout must declare an ImageView or a subclass at this
        // id, or binding fails here.
        target.mConfirmOrderAddressIcRight = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_ic_right, "field 'mConfirmOrderAddressIcRight'", ImageView.class);
        target.mConfirmOrderAddressName = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_name, "field 'mConfirmOrderAddressName'", TextView.class);
        target.mConfirmOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_phone, "field 'mConfirmOrderAddressPhone'", TextView.class);
        target.mAddressLogo = Utils.findRequiredViewAsType(source, R.id.address_logo, "field 'mAddressLogo'", ImageView.class);
        target.mConfirmOrderAddressContent = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_content, "field 'mConfirmOrderAddressContent'", TextView.class);
        // Layout containers are bound as RelativeLayout or LinearLayout. The view at each id must
        // be of that class or a subclass, or the cast throws.
        target.mConfirmOrderAddressLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_layout, "field 'mConfirmOrderAddressLayout'", RelativeLayout.class);
        target.mConfirmOrderAddAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_add_address, "field 'mConfirmOrderAddAddress'", LinearLayout.class);
        target.mRlReceivingAddress = Utils.findRequiredViewAsType(source, R.id.rl_receiving_address, "field 'mRlReceivingAddress'", RelativeLayout.class);
        target.mTvApplicationSendTime = Utils.findRequiredViewAsType(source, R.id.tv_application_send_time, "field 'mTvApplicationSendTime'", TextView.class);
        target.mTvApplicationInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_application_install_time, "field 'mTvApplicationInstallTime'", TextView.class);
        target.mTvUserComments = Utils.findRequiredViewAsType(source, R.id.tv_user_comments, "field 'mTvUserComments'", TextView.class);
        target.mRlApplicationContainer = Utils.findRequiredViewAsType(source, R.id.rl_application_container, "field 'mRlApplicationContainer'", RelativeLayout.class);
        target.mTvShoppingOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_amount, "field 'mTvShoppingOrderAmount'", TextView.class);
        target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        target.mContainerFreight = Utils.findRequiredViewAsType(source, R.id.container_freight, "field 'mContainerFreight'", RelativeLayout.class);
        // This container is typed as the broader ViewGroup, so any layout class at this id is
        // accepted, unlike its RelativeLayout siblings.
        target.mContainerActivityDiscount = Utils.findRequiredViewAsType(source, R.id.container_activity_discount, "field 'mContainerActivityDiscount'", ViewGroup.class);
        target.mTvActivityDiscount = Utils.findRequiredViewAsType(source, R.id.tv_activity_discount, "field 'mTvActivityDiscount'", TextView.class);
        target.mTvCreditRealPay = Utils.findRequiredViewAsType(source, R.id.tv_credit_real_pay, "field 'mTvCreditRealPay'", TextView.class);
        target.mContainerCreditRealPay = Utils.findRequiredViewAsType(source, R.id.container_credit_real_pay, "field 'mContainerCreditRealPay'", RelativeLayout.class);
        target.mTvFullRealPay = Utils.findRequiredViewAsType(source, R.id.tv_full_real_pay, "field 'mTvFullRealPay'", TextView.class);
        target.mContainerFullRealPay = Utils.findRequiredViewAsType(source, R.id.container_full_real_pay, "field 'mContainerFullRealPay'", RelativeLayout.class);
        target.mTvDownPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_down_payment_amount, "field 'mTvDownPaymentAmount'", TextView.class);
        // Only the RecyclerView reference is bound here. No adapter or layout manager is attached
        // by this class.
        target.mRvInstallmentList = Utils.findRequiredViewAsType(source, R.id.rv_installment_list, "field 'mRvInstallmentList'", RecyclerView.class);
        // This is the only clickable view bound as a LinearLayout rather than a TextView. It
        // shares the same debounced forwarding to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_repayment_detail_more, "field 'mLlRepaymentDetailMore' and method 'onViewClicked'");
        target.mLlRepaymentDetailMore = Utils.castView(view, R.id.ll_repayment_detail_more, "field 'mLlRepaymentDetailMore'", LinearLayout.class);
        repaymentDetailMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The remaining views are again display-only references with no click handling.
        target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
        target.mContainerService = Utils.findRequiredViewAsType(source, R.id.container_service, "field 'mContainerService'", LinearLayout.class);
        target.mContainerAihua = Utils.findRequiredViewAsType(source, R.id.container_aihua, "field 'mContainerAihua'", LinearLayout.class);
        target.mTvShoppingOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_no, "field 'mTvShoppingOrderNo'", TextView.class);
        target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        target.mRvShoppingViewInfo = Utils.findRequiredViewAsType(source, R.id.rv_shopping_view_info, "field 'mRvShoppingViewInfo'", RecyclerView.class);
        target.mRvShoppingChildOrder = Utils.findRequiredViewAsType(source, R.id.rv_shopping_child_order, "field 'mRvShoppingChildOrder'", RecyclerView.class);
        target.mRvScreenInsurance = Utils.findRequiredViewAsType(source, R.id.rv_screen_insurance, "field 'mRvScreenInsurance'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read once into a local, so the null check and all the clearing below act on
        // the same object.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are null, any activity code that reads these fields after unbind gets null
        // instead of a view from the released layout.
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

        // Each listener captured target, so detaching it from its view removes that reference. The
        // private copies are used here because the target's fields were already nulled above.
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
        repaymentDetailMoreView.setOnClickListener(null);
        repaymentDetailMoreView = null;

        // Clearing target last marks the binding as released and makes any later unbind call throw
        // IllegalStateException.
        this.target = null;
    }
}
