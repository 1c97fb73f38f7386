/*
 * Connects the BindView fields of OrderAfterActivity to views inside a given source view and sends
 * taps on tv_next to the activity's onClick. The constructor fills the fields and installs the
 * listener. unbind reverses both and can succeed only once per binding.
 */
package com.pridatra.mall.order.activity;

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

public class OrderAfterActivity_ViewBinding<T extends OrderAfterActivity> implements Unbinder {
  protected T target;

  private View tvNextView;

  /**
   * Each lookup fails if the id is missing from source or the view has a different type.
   */
  @UiThread
  public OrderAfterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodsSpecs = Utils.findRequiredViewAsType(source, R.id.tv_goods_specs, "field 'tvGoodsSpecs'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ClickEnabledTextView.class);
    // tv_next is kept here so that unbind can still detach its listener after it has cleared the
    // target's own field.
    tvNextView = view;
    // DebouncingOnClickListener drops rapid repeat taps. Each accepted tap is wrapped in
    // instrumentation enter and exit marks around the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  /**
   * Nulls every bound field, removes the click listener and then clears target. A second call
   * finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.tvName = null;
    target.tvGoodsSpecs = null;
    target.tvQuantity = null;
    target.tvSalePrice = null;
    target.tvNext = null;
    target.llContainer = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    this.target = null;
  }
}
