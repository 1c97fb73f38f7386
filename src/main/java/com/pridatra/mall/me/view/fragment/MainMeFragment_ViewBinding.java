/*
 * Binds views of a layout to the fields of a MainMeFragment, and wires thirteen of them to that
 * fragment's single onClick(View) handler. The constructor looks up each id in the source view and
 * casts it to the field's type before storing it on the target. For each clickable view it also
 * keeps the View in a private field and attaches a debounced listener. unbind() nulls all eighteen
 * target fields, detaches the thirteen listeners and then clears target, so it can succeed only
 * once per binding.
 */
package com.pridatra.mall.me.view.fragment;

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
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshScrollView;

public class MainMeFragment_ViewBinding<T extends MainMeFragment> implements Unbinder {
  /**
   * The bound fragment. It stays set until unbind() runs, and unbind() treats a null value as the
   * sign that a second call was made.
   */
  protected T target;

  /**
   * Each private View field keeps a clickable view only so that unbind() can remove its listener
   * after the target's own field has been nulled.
   */
  private View tvLoginView;

  private View ivAvatarView;

  private View tvMembershipView;

  private View tvMyorderView;

  private View llWaitingPayView;

  private View llWaitingReceiveView;

  private View llShouhouView;

  private View llBankcardView;

  private View llFavoriteView;

  private View llCouponView;

  private View llAddressMgrView;

  private View llCustomerServiceView;

  private View llSettingView;

  @UiThread
  public MainMeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The message quotes this
    // description, which names both the field and the onClick method that depend on the view.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    // castView checks the found view against TextView and throws if the layout declares another
    // type, so the field cannot hold a mismatched widget.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The instrumentation enter and exit calls bracket the handler call. Every listener below
        // repeats the same three steps in this order.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every listener in this constructor forwards to the same target.onClick(View) and passes
        // the clicked view, so that one method receives clicks from all thirteen views.
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Views bound without a listener, like this one, get no private View field, so unbind() only
    // nulls them.
    target.tvWithdrawals = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals, "field 'tvWithdrawals'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_membership, "field 'tvMembership' and method 'onClick'");
    target.tvMembership = Utils.castView(view, R.id.tv_membership, "field 'tvMembership'", TextView.class);
    tvMembershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tvMyorder' and method 'onClick'");
    target.tvMyorder = Utils.castView(view, R.id.tv_my_order, "field 'tvMyorder'", TextView.class);
    tvMyorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waiting_pay, "field 'llWaitingPay' and method 'onClick'");
    target.llWaitingPay = Utils.castView(view, R.id.ll_waiting_pay, "field 'llWaitingPay'", LinearLayout.class);
    llWaitingPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvWaitingPay = Utils.findRequiredViewAsType(source, R.id.tv_waiting_pay, "field 'tvWaitingPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_waiting_receive, "field 'llWaitingReceive' and method 'onClick'");
    target.llWaitingReceive = Utils.castView(view, R.id.ll_waiting_receive, "field 'llWaitingReceive'", LinearLayout.class);
    llWaitingReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvWaitingReceive = Utils.findRequiredViewAsType(source, R.id.tv_waiting_receive, "field 'tvWaitingReceive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouhou, "field 'llShouhou' and method 'onClick'");
    target.llShouhou = Utils.castView(view, R.id.ll_shouhou, "field 'llShouhou'", LinearLayout.class);
    llShouhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bankcard, "field 'llBankcard' and method 'onClick'");
    target.llBankcard = Utils.castView(view, R.id.ll_bankcard, "field 'llBankcard'", LinearLayout.class);
    llBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onClick'");
    target.llFavorite = Utils.castView(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
    llFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_mgr, "field 'llAddressMgr' and method 'onClick'");
    target.llAddressMgr = Utils.castView(view, R.id.ll_address_mgr, "field 'llAddressMgr'", LinearLayout.class);
    llAddressMgrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onClick'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    llCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ptrsv and ivVipIcon are bound last and without listeners. findRequiredViewAsType does the
    // lookup and the type check in one call.
    target.ptrsv = Utils.findRequiredViewAsType(source, R.id.ptrsv, "field 'ptrsv'", PullToRefreshScrollView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so that the guard and all the clears act on one reference.
    T target = this.target;
    // A second unbind() finds target already null and throws instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are nulled the fragment no longer holds its views. Any code that reads
    // these fields after unbind() gets null.
    target.tvLogin = null;
    target.ivAvatar = null;
    target.tvWithdrawals = null;
    target.tvMembership = null;
    target.tvMyorder = null;
    target.llWaitingPay = null;
    target.tvWaitingPay = null;
    target.llWaitingReceive = null;
    target.tvWaitingReceive = null;
    target.llShouhou = null;
    target.llBankcard = null;
    target.llFavorite = null;
    target.llCoupon = null;
    target.llAddressMgr = null;
    target.llCustomerService = null;
    target.llSetting = null;
    target.ptrsv = null;
    target.ivVipIcon = null;

    // Each anonymous listener captures the final target, so removing it stops the view from
    // keeping the fragment reachable. The listener must be cleared before the field is nulled,
    // because this field is the only handle to the view here.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvMembershipView.setOnClickListener(null);
    tvMembershipView = null;
    tvMyorderView.setOnClickListener(null);
    tvMyorderView = null;
    llWaitingPayView.setOnClickListener(null);
    llWaitingPayView = null;
    llWaitingReceiveView.setOnClickListener(null);
    llWaitingReceiveView = null;
    llShouhouView.setOnClickListener(null);
    llShouhouView = null;
    llBankcardView.setOnClickListener(null);
    llBankcardView = null;
    llFavoriteView.setOnClickListener(null);
    llFavoriteView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llAddressMgrView.setOnClickListener(null);
    llAddressMgrView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;

    // Clearing target last marks the binding as spent for the guard above.
    this.target = null;
  }
}
