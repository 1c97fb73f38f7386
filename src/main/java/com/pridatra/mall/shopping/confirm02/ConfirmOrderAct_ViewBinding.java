/*
 * Connects ConfirmOrderAct's view fields to the views of an inflated layout and routes five
 * tappable containers to the activity's onViewClicked. The constructor looks up every view by
 * resource id and stores it in the matching target field. For the clickable views it also keeps a
 * copy in a private field of this binder. unbind reverses this: it clears every target field,
 * detaches the five click listeners and drops the target, and it can succeed only once per
 * binding. The constructor must run on the UI thread, after the layout in source has been
 * inflated.
 */
package com.pridatra.mall.shopping.confirm02;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.flowlayout.FlowLayout;

/**
 * The type parameter lets a subclass of ConfirmOrderAct reuse this binder while keeping its own
 * type for target.
 */
public class ConfirmOrderAct_ViewBinding<T extends ConfirmOrderAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is what makes a second unbind
   * call fail.
   */
  protected T target;

  /**
   * Kept so unbind can still remove the confirm container's click listener, because unbind has
   * already nulled the target field by the time it detaches listeners.
   */
  private View containerOkView;

  /**
   * Like containerOkView, this field and the three below hold the other tappable containers so
   * unbind can detach their listeners.
   */
  private View receivingAddressView;

  private View applicationContainerView;

  private View couponContainerView;

  private View freightReduceView;

  @UiThread
  public ConfirmOrderAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is stored in the target field, in the
    // private field and given the listener.
    View view;
    target.mConfirmOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.confirm_order_total_price, "field 'mConfirmOrderTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_ok, "field 'mContainer_ok' and method 'onViewClicked'");
    target.mContainer_ok = view;
    containerOkView = view;
    // Every clickable view gets its own debouncing listener that forwards to the same
    // target.onViewClicked, so the activity tells them apart by the id of v; rapid repeat taps are
    // dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the forwarded click for click instrumentation; exit is
        // reached only if onViewClicked returns normally, since there is no finally block.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mTvOkTips = Utils.findRequiredViewAsType(source, R.id.tv_ok_tips, "field 'mTvOkTips'", TextView.class);
    target.mLlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'mLlBottomContainer'", LinearLayout.class);
    // Bound as a plain View, so any widget class with this id satisfies the lookup.
    target.mContainerShoppingInfo = Utils.findRequiredView(source, R.id.container_shopping_info, "field 'mContainerShoppingInfo'");
    target.mConfirmOrderAddressIcRight = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_ic_right, "field 'mConfirmOrderAddressIcRight'", ImageView.class);
    target.mConfirmOrderAddressName = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_name, "field 'mConfirmOrderAddressName'", TextView.class);
    target.mConfirmOrderAddressPhone = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_phone, "field 'mConfirmOrderAddressPhone'", TextView.class);
    target.mAddressLogo = Utils.findRequiredViewAsType(source, R.id.address_logo, "field 'mAddressLogo'", ImageView.class);
    target.mConfirmOrderAddressContent = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_content, "field 'mConfirmOrderAddressContent'", TextView.class);
    target.mConfirmOrderAddressLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_layout, "field 'mConfirmOrderAddressLayout'", RelativeLayout.class);
    target.mConfirmOrderAddAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_add_address, "field 'mConfirmOrderAddAddress'", LinearLayout.class);
    // The raw view is kept for the listener, while castView checks that it is a RelativeLayout
    // before the typed field is assigned.
    view = Utils.findRequiredView(source, R.id.rl_receiving_address, "field 'mRlReceivingAddress' and method 'onViewClicked'");
    target.mRlReceivingAddress = Utils.castView(view, R.id.rl_receiving_address, "field 'mRlReceivingAddress'", RelativeLayout.class);
    receivingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mIvSkuInfoIcon = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_icon, "field 'mIvSkuInfoIcon'", ImageView.class);
    target.mConfirmOrderSkuinfoName = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_name, "field 'mConfirmOrderSkuinfoName'", TextView.class);
    // The layout must declare this id with the app's FlowLayout class or a subclass, or the typed
    // lookup fails.
    target.mConfirmOrderSkuinfoSpecs = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_specs, "field 'mConfirmOrderSkuinfoSpecs'", FlowLayout.class);
    target.mConfirmOrderSkuinfoPrice = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_price, "field 'mConfirmOrderSkuinfoPrice'", TextView.class);
    target.mConfirmOrderSkuinfoQuantity = Utils.findRequiredViewAsType(source, R.id.confirm_order_skuinfo_quantity, "field 'mConfirmOrderSkuinfoQuantity'", TextView.class);
    target.mIvAppliancesMore = Utils.findRequiredViewAsType(source, R.id.iv_appliances_more, "field 'mIvAppliancesMore'", ImageView.class);
    target.mTvApplicationSendTime = Utils.findRequiredViewAsType(source, R.id.tv_application_send_time, "field 'mTvApplicationSendTime'", TextView.class);
    target.mTvApplicationInstallTime = Utils.findRequiredViewAsType(source, R.id.tv_application_install_time, "field 'mTvApplicationInstallTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_application_container, "field 'mRlApplicationContainer' and method 'onViewClicked'");
    target.mRlApplicationContainer = Utils.castView(view, R.id.rl_application_container, "field 'mRlApplicationContainer'", RelativeLayout.class);
    applicationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvShoppingOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_order_amount, "field 'mTvShoppingOrderAmount'", TextView.class);
    target.mTvActivityDiscount = Utils.findRequiredViewAsType(source, R.id.tv_activity_discount, "field 'mTvActivityDiscount'", TextView.class);
    target.mTvMsgLeft = Utils.findRequiredViewAsType(source, R.id.tv_msg_left, "field 'mTvMsgLeft'", TextView.class);
    // Bound as an EditText, the only editable widget among these fields, so the layout entry must
    // be an EditText or a subclass.
    target.mTvMsgRight = Utils.findRequiredViewAsType(source, R.id.tv_msg_right, "field 'mTvMsgRight'", EditText.class);
    target.mConfirmOrderEmptyText = Utils.findRequiredViewAsType(source, R.id.confirm_order_empty_text, "field 'mConfirmOrderEmptyText'", TextView.class);
    target.mConfirmOrderEmpty = Utils.findRequiredViewAsType(source, R.id.confirm_order_empty, "field 'mConfirmOrderEmpty'", RelativeLayout.class);
    target.mRvShoppingService = Utils.findRequiredViewAsType(source, R.id.rv_shopping_service, "field 'mRvShoppingService'", RecyclerView.class);
    target.mLineShoppingCoupon = Utils.findRequiredView(source, R.id.shopping_coupon_line, "field 'mLineShoppingCoupon'");
    target.mIvCouponMore = Utils.findRequiredViewAsType(source, R.id.iv_coupon_more, "field 'mIvCouponMore'", ImageView.class);
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    // Cast to LinearLayout, so the view with this id must be a LinearLayout in the layout even
    // though the other tappable containers are RelativeLayouts.
    view = Utils.findRequiredView(source, R.id.rl_coupon_container, "field 'mRlCouponContainer' and method 'onViewClicked'");
    target.mRlCouponContainer = Utils.castView(view, R.id.rl_coupon_container, "field 'mRlCouponContainer'", LinearLayout.class);
    couponContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLineCoupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'mLineCoupon'");
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
    target.mOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'mOrderTips'", TextView.class);
    target.mContainerFreightCost = Utils.findRequiredView(source, R.id.container_freight_cost, "field 'mContainerFreightCost'");
    target.mTvFreightCost = Utils.findRequiredViewAsType(source, R.id.tv_freight_cost, "field 'mTvFreightCost'", TextView.class);
    // Like the confirm container, this clickable view is stored untyped, so no castView step is
    // needed.
    view = Utils.findRequiredView(source, R.id.container_freight_reduce, "field 'mContainerFreightReduce' and method 'onViewClicked'");
    target.mContainerFreightReduce = view;
    freightReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvFreightReduceAll = Utils.findRequiredViewAsType(source, R.id.tv_freight_reduce_all, "field 'mTvFreightReduceAll'", TextView.class);
    target.mTvFreightReduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_freight_reduce_title, "field 'mTvFreightReduceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // Calling unbind twice throws here, because the last step of the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields drops the activity's view references; a later call through any of them
    // then fails with a NullPointerException instead of reaching a detached view.
    target.mConfirmOrderTotalPrice = null;
    target.mContainer_ok = null;
    target.mTvOk = null;
    target.mTvOkTips = null;
    target.mLlBottomContainer = null;
    target.mContainerShoppingInfo = null;
    target.mConfirmOrderAddressIcRight = null;
    target.mConfirmOrderAddressName = null;
    target.mConfirmOrderAddressPhone = null;
    target.mAddressLogo = null;
    target.mConfirmOrderAddressContent = null;
    target.mConfirmOrderAddressLayout = null;
    target.mConfirmOrderAddAddress = null;
    target.mRlReceivingAddress = null;
    target.mIvSkuInfoIcon = null;
    target.mConfirmOrderSkuinfoName = null;
    target.mConfirmOrderSkuinfoSpecs = null;
    target.mConfirmOrderSkuinfoPrice = null;
    target.mConfirmOrderSkuinfoQuantity = null;
    target.mIvAppliancesMore = null;
    target.mTvApplicationSendTime = null;
    target.mTvApplicationInstallTime = null;
    target.mRlApplicationContainer = null;
    target.mTvShoppingOrderAmount = null;
    target.mTvActivityDiscount = null;
    target.mTvMsgLeft = null;
    target.mTvMsgRight = null;
    target.mConfirmOrderEmptyText = null;
    target.mConfirmOrderEmpty = null;
    target.mRvShoppingService = null;
    target.mLineShoppingCoupon = null;
    target.mIvCouponMore = null;
    target.mTvCouponTitle = null;
    target.mRlCouponContainer = null;
    target.mLineCoupon = null;
    target.mRemark = null;
    target.mOrderTips = null;
    target.mContainerFreightCost = null;
    target.mTvFreightCost = null;
    target.mContainerFreightReduce = null;
    target.mTvFreightReduceAll = null;
    target.mTvFreightReduceTitle = null;

    // Listeners are removed through the private copies because the target fields are already null;
    // each anonymous listener captures target, so leaving one attached would keep the activity
    // reachable from its view.
    containerOkView.setOnClickListener(null);
    containerOkView = null;
    receivingAddressView.setOnClickListener(null);
    receivingAddressView = null;
    applicationContainerView.setOnClickListener(null);
    applicationContainerView = null;
    couponContainerView.setOnClickListener(null);
    couponContainerView = null;
    freightReduceView.setOnClickListener(null);
    freightReduceView = null;

    // Set last, so the null check at the top of unbind only trips once every earlier step has run.
    this.target = null;
  }
}
