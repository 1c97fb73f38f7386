/*
 * Connects a MainMeFragment1 to the widgets of its inflated layout and sends their clicks back to
 * it. The constructor looks up each widget by resource id under the given source view and stores
 * it in the fragment field of the matching type. For clickable widgets it installs a debouncing
 * listener that forwards to the fragment's single onClick(View), between the enter and exit calls
 * of NBSActionInstrumentation. It keeps its own reference to every widget that got a listener, so
 * unbind can detach those listeners even when the fragment has no field for that widget. The
 * constructor must run before the fragment uses these fields, and unbind may run only once after
 * it; a second call throws.
 */
package com.pridatra.mall.me.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshScrollView;

/**
 * Generic over T so a subclass of MainMeFragment1 can be bound through the same code; every field
 * write goes through T, so those fields must be visible from this package.
 */
public class MainMeFragment1_ViewBinding<T extends MainMeFragment1> implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind sets it to null, and
     * that null is how unbind detects an earlier call.
     */
    protected T target;

    /**
     * References to each widget that received a click listener, kept apart from the fragment's
     * fields so unbind can clear every listener; several of these widgets, from
     * container_main_me_unread onward, have no fragment field at all.
     */
    private View viewTvLogin;
    private View viewIvAvatar;
    private View viewRlSetting;
    private View viewRlBankCard;
    private View viewRlMyCard;
    private View viewRlMyCollection;
    private View viewTvCheckEnr;
    private View viewContainerVipGuide;
    private View viewContainerMainMeUnread;
    private View viewLlAccountInfo;
    private View viewRlDeliveryAddress;
    private View viewRlTravelInfo;
    private View viewLlQuota;
    private View viewLlMyOrder;
    private View viewLlWaitingPay;
    private View viewLlWaitingReceive;
    private View viewLlDownPayment;
    private View viewLlFinished;
    private View viewLlCollectionCount;
    private View viewLlCouponCount;
    private View viewLlCardCount;
    private View viewRlOtherInfo;
    private View viewRlContactService;
    private View viewRlH5Item1;
    private View viewRlH5Item2;
    private View viewRlH5Item3;
    private View viewRlH5Item4;

    /**
     * Must run on the UI thread, as the annotation marks, because it reads the view tree and sets
     * listeners. A missing id or a widget of the wrong class makes this constructor throw, leaving
     * the fragment partly bound; the string passed with each lookup names the field or method for
     * that error message.
     */
    @UiThread
    public MainMeFragment1_ViewBinding(final T target, View source) {
        // Stored first because unbind relies on this field; the listeners below capture the final
        // parameter instead.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when tv_login is absent under source
        // rather than returning null, so the lines after it never see a null view.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        // castView checks that the found View is a TextView before assigning, so a layout that
        // declares another class here fails at bind time instead of with a ClassCastException
        // later.
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        // Kept so unbind can remove this listener; the fragment field cannot serve for that,
        // because unbind nulls the fragment fields before it clears listeners.
        viewTvLogin = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap reaches onClick once; its enabled flag is shared
        // by all such listeners, so a tap on one widget also briefly blocks taps on the others.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Enter and exit bracket the forwarded call; no finally block guards it, so if
                // onClick throws, the exit call is not reached.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Every clickable widget forwards to this same onClick, so the fragment must tell
                // them apart by the id of v, the view that was clicked.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same find, cast, keep and listen sequence as tv_login, here requiring the avatar to be
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        viewIvAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Display-only widgets: findRequiredViewAsType joins the required lookup and the type
        // check, and no listener or extra reference is kept, so unbind only has to null the
        // fragment field.
        target.tvWithdrawals = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals, "field 'tvWithdrawals'", TextView.class);
        target.tvWithdrawalStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_status, "field 'tvWithdrawalStatus'", TextView.class);
        // The setting, bank card, card and collection rows are checked as RelativeLayout; changing
        // their container class in the layout means changing the class argument here and the
        // fragment's field type together.
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
        target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        viewRlSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onClick'");
        target.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
        viewRlBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_card, "field 'rlMyCard' and method 'onClick'");
        target.rlMyCard = Utils.castView(view, R.id.rl_my_card, "field 'rlMyCard'", RelativeLayout.class);
        viewRlMyCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_collection, "field 'rlMyCollection' and method 'onClick'");
        target.rlMyCollection = Utils.castView(view, R.id.rl_my_collection, "field 'rlMyCollection'", RelativeLayout.class);
        viewRlMyCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvWaitingPay = Utils.findRequiredViewAsType(source, R.id.tv_waiting_pay, "field 'tvWaitingPay'", TextView.class);
        target.tvWaitingReceive = Utils.findRequiredViewAsType(source, R.id.tv_waiting_receive, "field 'tvWaitingReceive'", TextView.class);
        target.tvDownPayment = Utils.findRequiredViewAsType(source, R.id.tv_down_payment, "field 'tvDownPayment'", TextView.class);
        target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
        // ptrsv must be the project's PullToRefreshScrollView; the type check happens here at
        // runtime, not when the layout is compiled.
        target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", PullToRefreshScrollView.class);
        // rlH5 is taken as a plain View with no cast, so a widget of any class with this id binds.
        target.rlH5 = Utils.findRequiredView(source, R.id.rl_h5, "field 'rlH5'");
        // Unlike the count labels around it, tv_check_enr is both a field and a click source, so
        // it also gets a kept reference.
        view = Utils.findRequiredView(source, R.id.tv_check_enr, "field 'tvCheckEnr' and method 'onClick'");
        target.tvCheckEnr = Utils.castView(view, R.id.tv_check_enr, "field 'tvCheckEnr'", TextView.class);
        viewTvCheckEnr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_count_collection, "field 'tvCollectionCount'", TextView.class);
        target.tvPreferentialCount = Utils.findRequiredViewAsType(source, R.id.tv_count_preferential, "field 'tvPreferentialCount'", TextView.class);
        target.tvBankCount = Utils.findRequiredViewAsType(source, R.id.tv_count_bank, "field 'tvBankCount'", TextView.class);
        // mineAdLayout must be the project's AdLayout; a plain layout carrying this id would fail
        // the type check.
        target.mineAdLayout = Utils.findRequiredViewAsType(source, R.id.mine_ad_layout, "field 'mineAdLayout'", AdLayout.class);
        // Only the unread count label is a field; its clickable container,
        // container_main_me_unread, is bound below without one.
        target.mUnreadTextCount = Utils.findRequiredViewAsType(source, R.id.main_shopping_me_count, "field 'mUnreadTextCount'", TextView.class);
        // mContainerVipGuide is stored as a plain View, so no class is enforced as with the casts
        // above, yet it still gets a listener and a kept reference.
        view = Utils.findRequiredView(source, R.id.container_vip_guide, "field 'mContainerVipGuide' and method 'onClick'");
        target.mContainerVipGuide = view;
        viewContainerVipGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // mIvVipShow is likewise an untyped View and is only stored, with no listener.
        target.mIvVipShow = Utils.findRequiredView(source, R.id.iv_vip_show, "field 'mIvVipShow'");
        // From here on each lookup binds only a method: the description names no field, nothing is
        // written to the fragment, and the kept reference is unbind's only handle on each widget.
        view = Utils.findRequiredView(source, R.id.container_main_me_unread, "method 'onClick'");
        viewContainerMainMeUnread = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account_info, "method 'onClick'");
        viewLlAccountInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delivery_address, "method 'onClick'");
        viewRlDeliveryAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_travel_info, "method 'onClick'");
        viewRlTravelInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quota, "method 'onClick'");
        viewLlQuota = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onClick'");
        viewLlMyOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_waiting_pay, "method 'onClick'");
        viewLlWaitingPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_waiting_receive, "method 'onClick'");
        viewLlWaitingReceive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_down_payment, "method 'onClick'");
        viewLlDownPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finished, "method 'onClick'");
        viewLlFinished = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection_count, "method 'onClick'");
        viewLlCollectionCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon_count, "method 'onClick'");
        viewLlCouponCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_count, "method 'onClick'");
        viewLlCardCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other_info, "method 'onClick'");
        viewRlOtherInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact_service, "method 'onClick'");
        viewRlContactService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The four rl_h5_item rows follow the same pattern; which one was tapped reaches onClick
        // only through the id of v.
        view = Utils.findRequiredView(source, R.id.rl_h5_item1, "method 'onClick'");
        viewRlH5Item1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_h5_item2, "method 'onClick'");
        viewRlH5Item2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_h5_item3, "method 'onClick'");
        viewRlH5Item3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_h5_item4, "method 'onClick'");
        viewRlH5Item4 = view;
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
        // Copied to a local so the null check and all the writes below use a single read of the
        // field.
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every fragment field the constructor wrote, including the untyped ones rlH5,
        // mContainerVipGuide and mIvVipShow.
        target.tvLogin = null;
        target.ivAvatar = null;
        target.tvWithdrawals = null;
        target.tvWithdrawalStatus = null;
        target.rlSetting = null;
        target.rlBankCard = null;
        target.rlMyCard = null;
        target.rlMyCollection = null;
        target.tvWaitingPay = null;
        target.tvWaitingReceive = null;
        target.tvDownPayment = null;
        target.tvFinished = null;
        target.ptrsv = null;
        target.rlH5 = null;
        target.tvCheckEnr = null;
        target.tvCollectionCount = null;
        target.tvPreferentialCount = null;
        target.tvBankCount = null;
        target.mineAdLayout = null;
        target.mUnreadTextCount = null;
        target.mContainerVipGuide = null;
        target.mIvVipShow = null;

        // Each kept widget loses its listener before its reference is dropped; in the other order
        // nothing would be left to reach the listener. This also covers widgets with no fragment
        // field.
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewIvAvatar.setOnClickListener(null);
        viewIvAvatar = null;
        viewRlSetting.setOnClickListener(null);
        viewRlSetting = null;
        viewRlBankCard.setOnClickListener(null);
        viewRlBankCard = null;
        viewRlMyCard.setOnClickListener(null);
        viewRlMyCard = null;
        viewRlMyCollection.setOnClickListener(null);
        viewRlMyCollection = null;
        viewTvCheckEnr.setOnClickListener(null);
        viewTvCheckEnr = null;
        viewContainerVipGuide.setOnClickListener(null);
        viewContainerVipGuide = null;
        viewContainerMainMeUnread.setOnClickListener(null);
        viewContainerMainMeUnread = null;
        viewLlAccountInfo.setOnClickListener(null);
        viewLlAccountInfo = null;
        viewRlDeliveryAddress.setOnClickListener(null);
        viewRlDeliveryAddress = null;
        viewRlTravelInfo.setOnClickListener(null);
        viewRlTravelInfo = null;
        viewLlQuota.setOnClickListener(null);
        viewLlQuota = null;
        viewLlMyOrder.setOnClickListener(null);
        viewLlMyOrder = null;
        viewLlWaitingPay.setOnClickListener(null);
        viewLlWaitingPay = null;
        viewLlWaitingReceive.setOnClickListener(null);
        viewLlWaitingReceive = null;
        viewLlDownPayment.setOnClickListener(null);
        viewLlDownPayment = null;
        viewLlFinished.setOnClickListener(null);
        viewLlFinished = null;
        viewLlCollectionCount.setOnClickListener(null);
        viewLlCollectionCount = null;
        viewLlCouponCount.setOnClickListener(null);
        viewLlCouponCount = null;
        viewLlCardCount.setOnClickListener(null);
        viewLlCardCount = null;
        viewRlOtherInfo.setOnClickListener(null);
        viewRlOtherInfo = null;
        viewRlContactService.setOnClickListener(null);
        viewRlContactService = null;
        viewRlH5Item1.setOnClickListener(null);
        viewRlH5Item1 = null;
        viewRlH5Item2.setOnClickListener(null);
        viewRlH5Item2 = null;
        viewRlH5Item3.setOnClickListener(null);
        viewRlH5Item3 = null;
        viewRlH5Item4.setOnClickListener(null);
        viewRlH5Item4 = null;

        // Cleared last; this null is what the check at the top of unbind uses to reject a repeat
        // call.
        this.target = null;
    }
}
