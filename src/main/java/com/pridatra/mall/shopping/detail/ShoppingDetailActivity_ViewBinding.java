/*
 * Connects ShoppingDetailActivity's view fields to views in its layout and sends clicks on eight
 * views to the activity's single onClick(View). The constructor looks up each id in source, casts
 * it where the field has a concrete type, and keeps every clickable view in a private field so
 * unbind can detach it later. Four of those clickable views (back, back_b, share, more_b) have no
 * activity field at all. unbind must follow the constructor and run at most once: it clears the
 * activity's fields, removes the listeners and drops the target, and a second call throws.
 */
package com.pridatra.mall.shopping.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.NoScrollViewPager;

/**
 * T is bounded by ShoppingDetailActivity so a subclass of the activity can reuse this binder.
 * Every activity field assigned below must be visible from this package for the direct assignments
 * to compile.
 */
public class ShoppingDetailActivity_ViewBinding<T extends ShoppingDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as the already-unbound marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; each of the other private View
   * fields below serves the same purpose for its id.
   */
  private View collectView;

  private View buyView;

  private View chooseAddressView;

  private View shoppingMoreView;

  private View backView;

  private View backBView;

  private View shareView;

  private View shoppingMoreBView;

  @UiThread
  public ShoppingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id. The view is found once, then cast for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    collectView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being handled on the main thread, so a double tap cannot call onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler runs between onClickEventEnter and onClickEventExit; every listener in this
        // constructor uses the same pair, so keep both calls if the body changes.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All eight listeners call the same onClick(View), so the activity has to branch on
        // v.getId() to tell collect, buy, address, more, back, share and the rest apart.
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    target.tvMonthAmount = Utils.findRequiredViewAsType(source, R.id.tv_monthAmount, "field 'tvMonthAmount'", TextView.class);
    target.tvCommodityDetail = Utils.findRequiredViewAsType(source, R.id.tv_commodity_detail, "field 'tvCommodityDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'onClick'");
    // Bound only as a ViewGroup, so the activity can treat it as a container but not as any
    // narrower layout class without its own cast.
    target.llChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'", ViewGroup.class);
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping_more, "field 'ivShoppingMore' and method 'onClick'");
    target.ivShoppingMore = Utils.castView(view, R.id.iv_shopping_more, "field 'ivShoppingMore'", ImageView.class);
    shoppingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvShoppingMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_msg_count, "field 'tvShoppingMsgCount'", TextView.class);
    target.topBarNor = Utils.findRequiredViewAsType(source, R.id.container_top_bar_nor, "field 'topBarNor'", ViewGroup.class);
    target.topBarScroll = Utils.findRequiredViewAsType(source, R.id.container_top_bar_scroll, "field 'topBarScroll'", ViewGroup.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // From here on, ids are bound for clicks only. The activity has no field for them, so the
    // private reference is the only handle unbind has on these listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_b, "method 'onClick'");
    backBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping_more_b, "method 'onClick'");
    shoppingMoreBView = view;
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
    // This check has to come first. After one unbind the private view fields are null, so a repeat
    // call would otherwise fail with a NullPointerException partway through instead of this clear
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are nulled, any activity code that reads these fields afterwards gets null and
    // must check before use.
    target.tabLayout = null;
    target.vpContent = null;
    target.llCollect = null;
    target.viewDivider = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.tvBuy = null;
    target.tvPre = null;
    target.tvMonthAmount = null;
    target.tvCommodityDetail = null;
    target.llChooseAddress = null;
    target.ivShoppingMore = null;
    target.tvShoppingMsgCount = null;
    target.topBarNor = null;
    target.topBarScroll = null;
    target.tvTips = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from the view.
    collectView.setOnClickListener(null);
    collectView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    shoppingMoreView.setOnClickListener(null);
    shoppingMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
    backBView.setOnClickListener(null);
    backBView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    shoppingMoreBView.setOnClickListener(null);
    shoppingMoreBView = null;

    // Cleared last, so it marks the binding as released only after all fields and listeners are
    // gone.
    this.target = null;
  }
}
