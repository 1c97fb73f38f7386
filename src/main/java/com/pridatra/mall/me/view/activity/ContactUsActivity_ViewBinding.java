/*
 * Generated view binding for ContactUsActivity: the constructor finds three clickable rows and the
 * version TextView in the source view, assigns them to the activity's fields, and attaches
 * debounced click listeners. Each listener forwards to the activity's single onClick inside an NBS
 * enter/exit pair. unbind reverses all of it, so it must run before the activity's views are
 * discarded.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so that unbind can detach the listener even after the activity's field has been
   * nulled.
   */
  private View shengmingView;

  private View pingfenView;

  private View yinsiView;

  @UiThread
  public ContactUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing row fails at bind time,
    // not on first click.
    view = Utils.findRequiredView(source, R.id.ll_shengming, "field 'llShengming' and method 'onClick'");
    target.llShengming = Utils.castView(view, R.id.ll_shengming, "field 'llShengming'", LinearLayout.class);
    shengmingView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // posted re-enable has run, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClick'");
    target.llPingfen = Utils.castView(view, R.id.ll_pingfen, "field 'llPingfen'", LinearLayout.class);
    pingfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onClick'");
    target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", LinearLayout.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The version TextView gets no listener and so needs no saved view reference.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llShengming = null;
    target.llPingfen = null;
    target.llYinsi = null;
    target.tvVersionName = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    shengmingView.setOnClickListener(null);
    shengmingView = null;
    pingfenView.setOnClickListener(null);
    pingfenView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;

    this.target = null;
  }
}
