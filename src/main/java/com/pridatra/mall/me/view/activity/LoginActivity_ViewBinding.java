/*
 * Binds the login screen's widgets into a LoginActivity and routes ten clickable views to its
 * single onClick(View) handler, each through a debounced listener wrapped in NBS click hooks. The
 * constructor looks up every required view under the given source view and stores the typed
 * references in the activity's fields. It also keeps each clickable view in a private field of its
 * own. unbind() reverses this: it nulls the activity's fields, detaches and forgets each listener
 * view, then drops the target, so it can run only once per binding.
 */
package com.pridatra.mall.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;
import com.pridatra.mall.widget.SendCodeTextView;

/**
 * Generic over T so a subclass of LoginActivity can be bound by the same code; the target's fields
 * are written directly, so they must be visible from this package.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these ten view fields keeps a clickable view so unbind() can remove its listener
   * without looking it up again.
   */
  private View viewForgetAccount;

  private View viewForgetPwd;

  private View viewDeleteAccount;

  private View viewDeletePwd;

  private View viewLogin;

  private View viewLoginVerification;

  private View viewOtherLogin;

  private View viewWechatLogin;

  private View viewQqLogin;

  private View viewWeiboLogin;

  /**
   * Runs on the main thread once the activity's layout is under source. A missing id makes
   * ButterKnife's Utils throw IllegalStateException naming the field from the description string.
   * A view of another class makes castView fail the same way, so binding stops at the first
   * mismatch.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity's field, remembered for
    // unbind(), then given its listener.
    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditView.class);
    target.etVertificationCode = Utils.findRequiredViewAsType(source, R.id.et_vertification_code, "field 'etVertificationCode'", EditView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_account, "field 'tvForgetAccount' and method 'onClick'");
    target.tvForgetAccount = Utils.castView(view, R.id.tv_forget_account, "field 'tvForgetAccount'", TextView.class);
    viewForgetAccount = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners,
    // so a second click that arrives before the main thread resets it is ignored even on another
    // button. The same pattern repeats for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Enter and exit bracket the handler so the NBS agent records the click and the time spent
        // in onClick.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Every clickable view calls the same target.onClick, which receives the tapped view.
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPsw' and method 'onClick'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPsw'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_account, "field 'ivDeleteAccount' and method 'onClick'");
    target.ivDeleteAccount = Utils.castView(view, R.id.iv_delete_account, "field 'ivDeleteAccount'", ImageView.class);
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'ivDeletePwd' and method 'onClick'");
    target.ivDeletePwd = Utils.castView(view, R.id.iv_delete_pwd, "field 'ivDeletePwd'", ImageView.class);
    viewDeletePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", ClickEnabledTextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.lineLoginVerification = Utils.findRequiredView(source, R.id.line_login_verification, "field 'lineLoginVerification'");
    view = Utils.findRequiredView(source, R.id.tv_login_verification, "field 'tvLoginVerification' and method 'onClick'");
    target.tvLoginVerification = Utils.castView(view, R.id.tv_login_verification, "field 'tvLoginVerification'", SendCodeTextView.class);
    viewLoginVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_other_login, "field 'llOtherLogin' and method 'onClick'");
    target.llOtherLogin = Utils.castView(view, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    viewOtherLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    target.ivOtherLogin = Utils.findRequiredViewAsType(source, R.id.iv_other_login, "field 'ivOtherLogin'", ImageView.class);
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_other_login, "field 'tvOtherLogin'", TextView.class);
    target.containerOtherLogin = Utils.findRequiredViewAsType(source, R.id.container_other_login, "field 'containerOtherLogin'", RelativeLayout.class);
    // These three icons get a listener but no activity field, so viewWechatLogin, viewQqLogin and
    // viewWeiboLogin hold their only reference for unbind().
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onClick'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo_login, "method 'onClick'");
    viewWeiboLogin = view;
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
    final T target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etAccount = null;
    target.etPwd = null;
    target.etVertificationCode = null;
    target.tvForgetAccount = null;
    target.tvForgetPsw = null;
    target.ivDeleteAccount = null;
    target.ivDeletePwd = null;
    target.scrollView = null;
    target.llContent = null;
    target.tvLogin = null;
    target.lineLoginVerification = null;
    target.tvLoginVerification = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.llOtherLogin = null;
    target.ivOtherLogin = null;
    target.tvOtherLogin = null;
    target.containerOtherLogin = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the activity reachable through it.
    viewForgetAccount.setOnClickListener(null);
    viewForgetAccount = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
    viewDeletePwd.setOnClickListener(null);
    viewDeletePwd = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewLoginVerification.setOnClickListener(null);
    viewLoginVerification = null;
    viewOtherLogin.setOnClickListener(null);
    viewOtherLogin = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewWeiboLogin.setOnClickListener(null);
    viewWeiboLogin = null;

    // Cleared last so the guard above fires on any later call.
    this.target = null;
  }
}
