/*
 * Binds 43 view fields of ShoppingDetailFragment to ids in the fragment's view and sends clicks on
 * seven views to its single onClick(View). The constructor finds each id in source, casts it to
 * the field's type, keeps every clickable view in a private field, and attaches a debouncing
 * listener that forwards to the fragment. container_choose_address is wired for clicks without any
 * fragment field. unbind reverses all of this in one call: it nulls the fragment's fields, removes
 * the seven listeners and drops the target, so a second call throws.
 */
package com.pridatra.mall.shopping.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
import com.pridatra.mall.widget.Banner;
import com.pridatra.mall.widget.DetailView02;
import com.pridatra.mall.widget.PullDetailLayout;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;

/**
 * The bound T lets a subclass of ShoppingDetailFragment reuse these bindings; each target field
 * assigned below must be visible from this package.
 */
public class ShoppingDetailFragment_ViewBinding<T extends ShoppingDetailFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already unbound.
   */
  protected T target;

  /**
   * Private handle used only to remove the click listener in unbind; pullUpView, promotionView and
   * the other View fields below work the same way.
   */
  private View chooseAttrView;

  private View chooseAddressView;

  private View pullUpView;

  private View promotionView;

  private View vipGuideView;

  private View serviceView;

  private View chooseAddressContainerView;

  @UiThread
  public ShoppingDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imageMark = Utils.findRequiredViewAsType(source, R.id.iv_commodity_mark, "field 'imageMark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_attr, "field 'llChooseAttr' and method 'onClick'");
    // llChooseAttr is a DetailView02, the same type later used for dvSupply, and the cast fails if
    // the layout declares anything else for this id.
    target.llChooseAttr = Utils.castView(view, R.id.ll_choose_attr, "field 'llChooseAttr'", DetailView02.class);
    chooseAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'onClick'");
    // Here ll_choose_address is cast to TextView. The fragment's layout must therefore declare a
    // TextView under this id, even though the activity's binder casts the same id name to
    // ViewGroup in its own tree.
    target.llChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'", TextView.class);
    chooseAddressView = view;
    // Debounced like the other listeners: a second click that reaches the main thread before the
    // first has been handled is dropped rather than calling onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every listener forwards to the same onClick(View), so the fragment must dispatch on the
        // clicked view's id.
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvPull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tvPull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pull_up, "field 'llPullUp' and method 'onClick'");
    target.llPullUp = Utils.castView(view, R.id.ll_pull_up, "field 'llPullUp'", LinearLayout.class);
    pullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", PullDetailLayout.class);
    target.tvCommoditName = Utils.findRequiredViewAsType(source, R.id.tv_commodit_name, "field 'tvCommoditName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_price_tips, "field 'tvPriceTips'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.dvStock = Utils.findRequiredViewAsType(source, R.id.dv_stock, "field 'dvStock'", TextView.class);
    target.dvSupply = Utils.findRequiredViewAsType(source, R.id.dv_supply, "field 'dvSupply'", DetailView02.class);
    target.flServer = Utils.findRequiredViewAsType(source, R.id.fl_server, "field 'flServer'", TagFlowLayout.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    // viewRecover and containerActivityPrice are bound as plain Views, so the fragment can call
    // only View methods on them unless it casts.
    target.viewRecover = Utils.findRequiredView(source, R.id.view_recover, "field 'viewRecover'");
    target.containerActivityPrice = Utils.findRequiredView(source, R.id.container_activity_price, "field 'containerActivityPrice'");
    target.llCountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llCountdown'", LinearLayout.class);
    // Hours, minutes and seconds of the countdown are three separate text views; each must exist
    // under its own id.
    target.tvCountHour = Utils.findRequiredViewAsType(source, R.id.tv_countdown_hh, "field 'tvCountHour'", TextView.class);
    target.tvCountMinute = Utils.findRequiredViewAsType(source, R.id.tv_countdown_mm, "field 'tvCountMinute'", TextView.class);
    target.tvCountSecond = Utils.findRequiredViewAsType(source, R.id.tv_countdown_ss, "field 'tvCountSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onClick'");
    target.llPromotion = Utils.castView(view, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    promotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.llPromotionContainer = Utils.findRequiredViewAsType(source, R.id.ll_promotion_container, "field 'llPromotionContainer'", LinearLayout.class);
    target.rlSecKill = Utils.findRequiredViewAsType(source, R.id.rl_sec_kill, "field 'rlSecKill'", RelativeLayout.class);
    target.llCrushForecast = Utils.findRequiredViewAsType(source, R.id.ll_crush_forecast, "field 'llCrushForecast'", LinearLayout.class);
    target.tvBeforePrice = Utils.findRequiredViewAsType(source, R.id.tv_before_price, "field 'tvBeforePrice'", TextView.class);
    target.tvCrushForecast = Utils.findRequiredViewAsType(source, R.id.tv_crush_forecast, "field 'tvCrushForecast'", TextView.class);
    target.containerNormalPrice = Utils.findRequiredView(source, R.id.container_normal_price, "field 'containerNormalPrice'");
    target.tvNormalPrice = Utils.findRequiredViewAsType(source, R.id.tv_normal_price, "field 'tvNormalPrice'", TextView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    // No cast is needed because containerVipGuide is typed as a plain View, so the found view goes
    // straight into the field and is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.container_vip_guide, "field 'containerVipGuide' and method 'onClick'");
    target.containerVipGuide = view;
    vipGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvVipGuideTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_guide_tips, "field 'tvVipGuideTips'", TextView.class);
    target.btnVipGuide = Utils.findRequiredViewAsType(source, R.id.btn_vip_guide, "field 'btnVipGuide'", TextView.class);
    target.containerCoupon = Utils.findRequiredViewAsType(source, R.id.container_coupon, "field 'containerCoupon'", ViewGroup.class);
    target.tvCoupon01 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_01, "field 'tvCoupon01'", TextView.class);
    target.tvCoupon02 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_02, "field 'tvCoupon02'", TextView.class);
    target.shopAdLayout = Utils.findRequiredViewAsType(source, R.id.shop_ad_layout, "field 'shopAdLayout'", AdLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvSelectService = Utils.findRequiredViewAsType(source, R.id.tv_select_service, "field 'tvSelectService'", TextView.class);
    target.tvSelectServiceTips = Utils.findRequiredViewAsType(source, R.id.tv_select_service_tips, "field 'tvSelectServiceTips'", TextView.class);
    // Click-only binding: with no fragment field, chooseAddressContainerView is the sole reference
    // to this view. Its clicks reach the same onClick as ll_choose_address, so the fragment can
    // tell the two apart only by id.
    view = Utils.findRequiredView(source, R.id.container_choose_address, "method 'onClick'");
    chooseAddressContainerView = view;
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
    // Must come before the clearing. After one unbind the private view fields are null, and
    // without this guard a repeat call would hit a NullPointerException on chooseAttrView instead
    // of raising this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the 43 fragment fields in the order they were bound. Any fragment code that runs
    // after unbind, such as a late callback, finds them null and must check before use.
    target.ivArrow = null;
    target.banner = null;
    target.imageMark = null;
    target.llChooseAttr = null;
    target.llChooseAddress = null;
    target.tvPull = null;
    target.llPullUp = null;
    target.svGoodsInfo = null;
    target.svSwitch = null;
    target.tvCommoditName = null;
    target.tvIntroduction = null;
    target.tvPriceTips = null;
    target.tvPrice = null;
    target.dvStock = null;
    target.dvSupply = null;
    target.flServer = null;
    target.llServer = null;
    target.viewRecover = null;
    target.containerActivityPrice = null;
    target.llCountdown = null;
    target.tvCountHour = null;
    target.tvCountMinute = null;
    target.tvCountSecond = null;
    target.llPromotion = null;
    target.llPromotionContainer = null;
    target.rlSecKill = null;
    target.llCrushForecast = null;
    target.tvBeforePrice = null;
    target.tvCrushForecast = null;
    target.containerNormalPrice = null;
    target.tvNormalPrice = null;
    target.tvVipTips = null;
    target.tvVipPrice = null;
    target.containerVipGuide = null;
    target.tvVipGuideTips = null;
    target.btnVipGuide = null;
    target.containerCoupon = null;
    target.tvCoupon01 = null;
    target.tvCoupon02 = null;
    target.shopAdLayout = null;
    target.llService = null;
    target.tvSelectService = null;
    target.tvSelectServiceTips = null;

    // Listeners are detached before the references are dropped because each anonymous listener
    // holds the final target. A view that outlives the binding would otherwise keep the fragment
    // reachable.
    chooseAttrView.setOnClickListener(null);
    chooseAttrView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    pullUpView.setOnClickListener(null);
    pullUpView = null;
    promotionView.setOnClickListener(null);
    promotionView = null;
    vipGuideView.setOnClickListener(null);
    vipGuideView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    chooseAddressContainerView.setOnClickListener(null);
    chooseAddressContainerView = null;

    // Set to null last, so it marks the binding as fully released.
    this.target = null;
  }
}
