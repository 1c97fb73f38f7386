/*
 * Binds the views of the auth result screen to fields of an AuthResultActivity and wires eight
 * clickable views to the activity's single onClick method. The constructor looks up each view in
 * source by resource id and stores it in the target's field. For each clickable view it also keeps
 * a private reference, so the listener can be removed later. unbind reverses this: it nulls every
 * target field, detaches and drops every stored listener view, and clears target, so it can
 * succeed only once per binding.
 */
package com.pridatra.mall.auth.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;

/**
 * Because the class is typed on T, any subclass of AuthResultActivity can be bound. target holds
 * the activity until unbind clears it.
 */
public class AuthResultActivity_ViewBinding<T extends AuthResultActivity>
  implements Unbinder
{
  protected T target;
  /**
   * Each of these eight fields keeps one view that received a click listener, because unbind must
   * call setOnClickListener(null) on exactly these views. The target's own fields are nulled
   * before that, so they cannot be used for it.
   */
  private View backClickView;
  private View routeClickView;
  private View refreshClickView;
  private View otherConfirmClickView;
  private View otherProtocolsClickView;
  private View adClickView;
  private View smallWindowClickView;
  private View amftRefreshClickView;
  
  /**
   * Runs on the UI thread because it touches views. Each required lookup fails with an exception
   * naming the field if its id is absent from source or the view has the wrong type, so the layout
   * must contain all these ids.
   */
  @UiThread
  public AuthResultActivity_ViewBinding(final T target, View source)
  {
    this.target = target;
    // rlResultIng, mSpaceHolder and containerResultingAmft are bound as plain View, so any view
    // type in the layout is accepted for those ids.
    target.rlResultIng = Utils.findRequiredView(source, R.id.rl_result_ing, "field 'rlResultIng'");
    target.llResultOk = Utils.findRequiredViewAsType(source, R.id.ll_result_ok, "field 'llResultOk'", LinearLayout.class);
    target.tvResultMoney = Utils.findRequiredViewAsType(source, R.id.tv_result_ok_money, "field 'tvResultMoney'", TextView.class);
    // The view is found once as a plain View and then cast, so the same object becomes both the
    // target field and the listener host. The quoted description is what appears in the error if
    // the lookup or cast fails.
    View view = Utils.findRequiredView(source, R.id.btn_result_ok_back, "field 'btnResultBack' and method 'onClick'");
    target.btnResultBack = Utils.castView(view, R.id.btn_result_ok_back, "field 'btnResultBack'", Button.class);
    this.backClickView = view;
    // All eight listeners forward to target.onClick, so the activity tells the clicked views apart
    // by v's id. DebouncingOnClickListener drops repeat clicks that arrive before the main thread
    // re-enables clicking, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The enter and exit calls bracket target.onClick so the click instrumentation sees where
        // the handler starts and ends.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_result_ok_route, "field 'btnResultOkRoute' and method 'onClick'");
    target.btnResultOkRoute = Utils.castView(view, R.id.btn_result_ok_route, "field 'btnResultOkRoute'", Button.class);
    this.routeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // imageView and the text views below get no listener, so they are looked up and typed in one
    // step with findRequiredViewAsType.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_auth_await_img, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh_result, "field 'btnRefreshResult' and method 'onClick'");
    target.btnRefreshResult = Utils.castView(view, R.id.btn_refresh_result, "field 'btnRefreshResult'", Button.class);
    this.refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips_ing, "field 'tvResultTips'", TextView.class);
    target.tvResultRate = Utils.findRequiredViewAsType(source, R.id.tv_result_rate_ing, "field 'tvResultRate'", TextView.class);
    target.tvResultWarming = Utils.findRequiredViewAsType(source, R.id.tv_result_warming, "field 'tvResultWarming'", TextView.class);
    target.mTvOtherOkTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_ok_title, "field 'mTvOtherOkTitle'", TextView.class);
    target.mTvOtherOkMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_ok_money, "field 'mTvOtherOkMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_other_ok_confirm, "field 'mContainerOtherOkConfirm' and method 'onClick'");
    // The confirm container is bound as a TextView, so the element at this id in the layout must
    // be a TextView or the cast fails.
    target.mContainerOtherOkConfirm = Utils.castView(view, R.id.container_other_ok_confirm, "field 'mContainerOtherOkConfirm'", TextView.class);
    this.otherConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_other_protocols, "field 'mIvOtherProtocols' and method 'onClick'");
    target.mIvOtherProtocols = Utils.castView(view, R.id.iv_other_protocols, "field 'mIvOtherProtocols'", ImageView.class);
    this.otherProtocolsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvOtherProtocols = Utils.findRequiredViewAsType(source, R.id.tv_other_protocols, "field 'mTvOtherProtocols'", TextView.class);
    target.mContainerOtherProtocols = Utils.findRequiredViewAsType(source, R.id.container_other_protocols, "field 'mContainerOtherProtocols'", LinearLayout.class);
    target.mContainerOtherOk = Utils.findRequiredViewAsType(source, R.id.container_other_ok, "field 'mContainerOtherOk'", RelativeLayout.class);
    target.mTvResultOkTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_ok_title, "field 'mTvResultOkTitle'", TextView.class);
    target.mSpaceHolder = Utils.findRequiredView(source, R.id.space_holder, "field 'mSpaceHolder'");
    // The ad container is bound as the app's AdLayout and, like the buttons, reports its clicks to
    // the activity's onClick.
    view = Utils.findRequiredView(source, R.id.ll_ad, "field 'llAd' and method 'onClick'");
    target.llAd = Utils.castView(view, R.id.ll_ad, "", AdLayout.class);
    this.adClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_window, "field 'ivSmallWindow' and method 'onClick'");
    target.ivSmallWindow = Utils.castView(view, R.id.iv_small_window, "field 'ivSmallWindow'", ImageView.class);
    this.smallWindowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.containerResultingAmft = Utils.findRequiredView(source, R.id.container_resulting_amft, "field 'containerResultingAmft'");
    // The number view is bound by its concrete class AuthResultNumberView, so the field exposes
    // setValue and setController.
    target.numberViewResultingAmft = Utils.findRequiredViewAsType(source, R.id.arnv_refresh_number_amft, "field 'numberViewResultingAmft'", AuthResultNumberView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh_result_amft, "field 'btnResultingAmft' and method 'onClick'");
    target.btnResultingAmft = Utils.castView(view, R.id.btn_refresh_result_amft, "field 'btnResultingAmft'", Button.class);
    this.amftRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    else
    {
      // After these assignments the activity no longer references any bound view, and later use of
      // a field fails with a null instead of touching a stale view.
      target.rlResultIng = null;
      target.llResultOk = null;
      target.tvResultMoney = null;
      target.btnResultBack = null;
      target.btnResultOkRoute = null;
      target.imageView = null;
      target.btnRefreshResult = null;
      target.tvResultTips = null;
      target.tvResultRate = null;
      target.tvResultWarming = null;
      target.mTvOtherOkTitle = null;
      target.mTvOtherOkMoney = null;
      target.mContainerOtherOkConfirm = null;
      target.mIvOtherProtocols = null;
      target.mTvOtherProtocols = null;
      target.mContainerOtherProtocols = null;
      target.mContainerOtherOk = null;
      target.mTvResultOkTitle = null;
      target.mSpaceHolder = null;
      target.llAd = null;
      target.ivSmallWindow = null;
      target.containerResultingAmft = null;
      target.numberViewResultingAmft = null;
      target.btnResultingAmft = null;
      // Each listener is removed before its reference is dropped. The anonymous listener captures
      // target, so a view that kept it would keep the activity reachable.
      this.backClickView.setOnClickListener(null);
      this.backClickView = null;
      this.routeClickView.setOnClickListener(null);
      this.routeClickView = null;
      this.refreshClickView.setOnClickListener(null);
      this.refreshClickView = null;
      this.otherConfirmClickView.setOnClickListener(null);
      this.otherConfirmClickView = null;
      this.otherProtocolsClickView.setOnClickListener(null);
      this.otherProtocolsClickView = null;
      this.adClickView.setOnClickListener(null);
      this.adClickView = null;
      this.smallWindowClickView.setOnClickListener(null);
      this.smallWindowClickView = null;
      this.amftRefreshClickView.setOnClickListener(null);
      this.amftRefreshClickView = null;
      // Clearing target last is what makes a repeated unbind throw.
      this.target = null;
    }
  }
}
