/*
 * Binds VerifyPwdActivity's fields to views in its layout and wires three clickable views. The
 * delete-password icon and the login button both call onClick, and the change-account text calls
 * changeAccount. Each click is debounced, and instrumentation enter and exit calls wrap the
 * handler. The views that carry listeners are kept in fields so that unbind can detach their
 * listeners and null every bound field. unbind can succeed only once.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

public class VerifyPwdActivity_ViewBinding<T extends VerifyPwdActivity> implements Unbinder {
  protected T target;

  private View deletePwdView;

  private View loginView;

  private View changeAccountView;

  @UiThread
  public VerifyPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so each field bound here is non-null once the constructor returns.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditView.class);
    View view = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'ivDeletePwd' and method 'onClick'");
    target.ivDeletePwd = Utils.castView(view, R.id.iv_delete_pwd, "field 'ivDeletePwd'", ImageView.class);
    // The raw view is kept so unbind can clear its listener even after the target's field has been
    // set to null.
    deletePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit hooks bracket the handler so the instrumentation records this click.
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_userId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tv_userId'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", ClickEnabledTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_account, "field 'tvChangeAccount' and method 'changeAccount'");
    target.tvChangeAccount = Utils.castView(view, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    changeAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.changeAccount();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPwd = null;
    target.ivDeletePwd = null;
    target.tv_userId = null;
    target.ivAvatar = null;
    target.tvLogin = null;
    target.tvChangeAccount = null;

    // Removing the listeners stops the views from reaching the activity through their click
    // handlers after unbinding.
    deletePwdView.setOnClickListener(null);
    deletePwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    changeAccountView.setOnClickListener(null);
    changeAccountView = null;

    this.target = null;
  }
}
