/*
 * Generated ButterKnife binder for MainCashFragment. The constructor looks up each required view
 * in the source view, casts it and assigns it to the fragment's fields, and sends tv_cash clicks
 * to the fragment's onClick through a debouncing listener. unbind nulls those fields, removes the
 * click listener, and can run only once.
 */
package com.pridatra.mall.cash.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;

public class MainCashFragment_ViewBinding<T extends MainCashFragment> implements Unbinder {
  protected T target;

  private View tvCashView;

  @UiThread
  public MainCashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", ClickEnabledTextView.class);
    target.rlHasQuota = Utils.findRequiredViewAsType(source, R.id.rl_has_quota, "field 'rlHasQuota'", RelativeLayout.class);
    target.llCashBall = Utils.findRequiredViewAsType(source, R.id.ll_cash_ball, "field 'llCashBall'", LinearLayout.class);
    target.llNoQuota = Utils.findRequiredViewAsType(source, R.id.ll_no_quota, "field 'llNoQuota'", LinearLayout.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
    // The view is looked up and cast in two steps so the plain reference can be kept in tvCashView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onClick'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", ClickEnabledTextView.class);
    tvCashView = view;
    // ButterKnife's DebouncingOnClickListener ignores a quick repeat click until the current one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        // The fragment's onClick also calls the enter and exit hooks, so one click produces nested
        // instrumentation pairs.
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTop = null;
    target.ivBg = null;
    target.tvSee = null;
    target.rlHasQuota = null;
    target.llCashBall = null;
    target.llNoQuota = null;
    target.tvQuota = null;
    target.tvCash = null;
    target.ivTopBg = null;

    // Removing the listener lets go of the anonymous listener, which holds the fragment through
    // its captured target.
    tvCashView.setOnClickListener(null);
    tvCashView = null;

    this.target = null;
  }
}
