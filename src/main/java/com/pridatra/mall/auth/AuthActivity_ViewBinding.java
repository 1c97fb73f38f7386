/*
 * Connects an AuthActivity instance to its inflated layout. The constructor looks up each required
 * view under source and stores it in the activity's fields. It also attaches debounced click
 * listeners to the four step rows, and all of them forward to the activity's single onClick(View).
 * The four row views are also kept here so unbind() can detach their listeners after clearing
 * every field it filled. Binding must run on the UI thread, and unbind() may run only once after
 * that.
 */
package com.pridatra.mall.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind(), which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The four click-view fields hold the same View objects as the activity's row fields, so the
   * listeners can still be removed after those fields are nulled.
   */
  private View idcardClickView;

  private View vedioClickView;

  private View personInfoClickView;

  private View getMoneyClickView;

  /**
   * Each findRequired call throws an IllegalStateException naming the quoted field when the id is
   * absent from source, and castView throws when the view has the wrong class. A layout lacking
   * any of these ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public AuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'mContainerView'", FrameLayout.class);
    // Reused for each clickable row: it is first cast into the activity field, then remembered for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_auth_idcard, "field 'rlAuthIdcard' and method 'onClick'");
    target.rlAuthIdcard = Utils.castView(view, R.id.rl_auth_idcard, "field 'rlAuthIdcard'", RelativeLayout.class);
    idcardClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, and the instrumentation enter and exit
    // calls wrap the forwarded click. Because all four rows share one handler, onClick must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth_vedio, "field 'rlAuthVedio' and method 'onClick'");
    target.rlAuthVedio = Utils.castView(view, R.id.rl_auth_vedio, "field 'rlAuthVedio'", RelativeLayout.class);
    vedioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth_person_info, "field 'rlAuthPerson' and method 'onClick'");
    target.rlAuthPerson = Utils.castView(view, R.id.rl_auth_person_info, "field 'rlAuthPerson'", RelativeLayout.class);
    personInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth_getmoney, "field 'rlAuthGetmoney' and method 'onClick'");
    target.rlAuthGetmoney = Utils.castView(view, R.id.rl_auth_getmoney, "field 'rlAuthGetmoney'", RelativeLayout.class);
    getMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    target.ivAuthIdcard = Utils.findRequiredViewAsType(source, R.id.iv_auth_idcard, "field 'ivAuthIdcard'", ImageView.class);
    target.ivAuthVedio = Utils.findRequiredViewAsType(source, R.id.iv_auth_vedio, "field 'ivAuthVedio'", ImageView.class);
    target.ivAuthPersonInfo = Utils.findRequiredViewAsType(source, R.id.iv_auth_person_info, "field 'ivAuthPersonInfo'", ImageView.class);
    target.ivAuthGetmoney = Utils.findRequiredViewAsType(source, R.id.iv_auth_getmoney, "field 'ivAuthGetmoney'", ImageView.class);

    // These connector views are bound as plain View, so any widget class in the layout is
    // accepted.
    target.ivAuthIdcardRight = Utils.findRequiredView(source, R.id.iv_auth_idcard_rightline, "field 'ivAuthIdcardRight'");
    target.ivAuthVedioLeft = Utils.findRequiredView(source, R.id.iv_auth_vedio_leftline, "field 'ivAuthVedioLeft'");
    target.ivAuthVedioRight = Utils.findRequiredView(source, R.id.iv_auth_vedio_rightline, "field 'ivAuthVedioRight'");
    target.ivAuthPersonInfoLeft = Utils.findRequiredView(source, R.id.iv_auth_person_info_leftline, "field 'ivAuthPersonInfoLeft'");
    target.ivAuthPersonInfoRight = Utils.findRequiredView(source, R.id.iv_auth_person_info_rightline, "field 'ivAuthPersonInfoRight'");
    target.ivAuthGetmoneyLeft = Utils.findRequiredView(source, R.id.iv_auth_getmoney_leftline, "field 'ivAuthGetmoneyLeft'");

    target.tvAuthVedio = Utils.findRequiredViewAsType(source, R.id.tv_auth_vedio, "field 'tvAuthVedio'", TextView.class);
    target.tvAuthIdcard = Utils.findRequiredViewAsType(source, R.id.tv_auth_idcard, "field 'tvAuthIdcard'", TextView.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
    target.tvAuthGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_auth_getmoney, "field 'tvAuthGetMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainerView = null;

    target.rlAuthIdcard = null;
    target.rlAuthVedio = null;
    target.rlAuthPerson = null;
    target.rlAuthGetmoney = null;

    target.ivAuthIdcard = null;
    target.ivAuthVedio = null;
    target.ivAuthPersonInfo = null;
    target.ivAuthGetmoney = null;

    target.ivAuthIdcardRight = null;
    target.ivAuthVedioLeft = null;
    target.ivAuthVedioRight = null;
    target.ivAuthPersonInfoLeft = null;
    target.ivAuthPersonInfoRight = null;
    target.ivAuthGetmoneyLeft = null;

    target.tvAuthVedio = null;
    target.tvAuthIdcard = null;
    target.tvPersonInfo = null;
    target.tvAuthGetMoney = null;

    // The listeners are cleared through the kept references because the activity's row fields were
    // already set to null above.
    idcardClickView.setOnClickListener(null);
    idcardClickView = null;
    vedioClickView.setOnClickListener(null);
    vedioClickView = null;
    personInfoClickView.setOnClickListener(null);
    personInfoClickView = null;
    getMoneyClickView.setOnClickListener(null);
    getMoneyClickView = null;

    // Cleared last, so a later unbind() fails the check at the top and throws.
    this.target = null;
  }
}
