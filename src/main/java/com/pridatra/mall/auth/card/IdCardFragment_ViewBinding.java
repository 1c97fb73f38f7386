/*
 * Binds IdCardFragment to its layout: the constructor looks up each view by id in the inflated
 * root, assigns the fragment's fields and attaches click listeners that forward to target.onClick.
 * Utils.findRequiredView throws when an id is missing, and the description string passed with it
 * names the field or method in that error. unbind reverses the work by nulling the fields and
 * removing the listeners, and a second unbind throws because target is already null.
 */
package com.pridatra.mall.auth.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class IdCardFragment_ViewBinding<T extends IdCardFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners; the two containers have no
   * field on the fragment, only this reference.
   */
  private View tvIdcardBackView;

  private View tvIdcardFrontView;

  private View btnIdcardAuthView;

  private View containerIdcardBackView;

  private View containerIdcardFrontView;

  @UiThread
  public IdCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_idcard_back, "field 'tvIdcardBack' and method 'onClick'");
    target.tvIdcardBack = Utils.castView(view, R.id.tv_idcard_back, "field 'tvIdcardBack'", TextView.class);
    tvIdcardBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a quick double tap
    // does not start OCR twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each forwarded click goes through target.onClick, whose switch on the view id decides
        // the action.
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_idcard_front, "field 'tvIdcardFront' and method 'onClick'");
    target.tvIdcardFront = Utils.castView(view, R.id.tv_idcard_front, "field 'tvIdcardFront'", TextView.class);
    tvIdcardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.ivIdcardFront = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front, "field 'ivIdcardFront'", ImageView.class);
    target.ivIdcardBack = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
    target.ivIdcardFrontOCR = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_select, "field 'ivIdcardFrontOCR'", ImageView.class);
    target.ivIdcardBackOCR = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_select, "field 'ivIdcardBackOCR'", ImageView.class);
    target.tvAuthTips = Utils.findRequiredViewAsType(source, R.id.tv_auth_tips, "field 'tvAuthTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_idcard_auth, "field 'btnIdcardAuth' and method 'onClick'");
    target.btnIdcardAuth = Utils.castView(view, R.id.btn_idcard_auth, "field 'btnIdcardAuth'", Button.class);
    btnIdcardAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Containers get only a listener, and each routes to the same action as the label of its side.
    view = Utils.findRequiredView(source, R.id.container_idcard_back, "method 'onClick'");
    containerIdcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_idcard_front, "method 'onClick'");
    containerIdcardFrontView = view;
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
    // The local copy lets the fields be cleared after this.target has been nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdcardBack = null;
    target.tvIdcardFront = null;
    target.ivIdcardFront = null;
    target.ivIdcardBack = null;
    target.ivIdcardFrontOCR = null;
    target.ivIdcardBackOCR = null;
    target.tvAuthTips = null;
    target.btnIdcardAuth = null;

    // Removing the listeners drops the anonymous instances that hold the fragment, so the views no
    // longer reference it.
    tvIdcardBackView.setOnClickListener(null);
    tvIdcardBackView = null;
    tvIdcardFrontView.setOnClickListener(null);
    tvIdcardFrontView = null;
    btnIdcardAuthView.setOnClickListener(null);
    btnIdcardAuthView = null;
    containerIdcardBackView.setOnClickListener(null);
    containerIdcardBackView = null;
    containerIdcardFrontView.setOnClickListener(null);
    containerIdcardFrontView = null;
  }
}
