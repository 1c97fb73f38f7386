/*
 * Centered, non-cancelable coupon dialog whose close and receive buttons both send the same
 * receive-coupon request for the current user. Depending on the reply, it blows the three images
 * apart with an ExplosionField and dismisses itself a second later. requestReceive interprets the
 * reply, and dismissWithExplosion runs the animation and the delayed dismissal. bindView is an
 * empty hook called once during construction. Callers construct the dialog and then call show.
 */
package com.pridatra.mall.index.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.explosionfield.ExplosionField;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import org.json.JSONObject;

/**
 *  @包名: com.pridatra.mall.index.view.dialog
 */
public class ReceiveCouponDialog {

  private Activity activity;
  private BaseDialog dialog;
  private ExplosionField explosionField;
  ImageView closeButton;
  ImageView couponImage;
  ImageView receiveButton;

  public ReceiveCouponDialog(Activity activity) {
    this.activity = activity;
    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View contentView = layoutInflater.inflate(R.layout.activity_receive_coupon, null);
    closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
    couponImage = (ImageView) contentView.findViewById(R.id.iv_coupon);
    receiveButton = (ImageView) contentView.findViewById(R.id.iv_receive);
    dialog = new BaseDialog(activity, contentView, R.style.login_error_dialog_Style, Gravity.CENTER, true);
    // The back key and outside taps are disabled, so the two buttons are the only way out.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);

    // Attached to this dialog so the explosions draw over its window; the same field serves every
    // dismissWithExplosion call.
    explosionField = ExplosionField.attach(dialog);
    Window window = dialog.getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.dialogWindowCouponAnim);
    }


    bindView(contentView);

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tapped button is passed as contentView, so dismissWithExplosion later clears that
        // button's own listener.
        requestReceive(activity, dialog, v, closeButton, couponImage, receiveButton, "close");
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    receiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        requestReceive(activity, dialog, v, closeButton, couponImage, receiveButton, "receive");
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * action only changes what happens when the claim does not succeed. "close" dismisses whatever
   * the outcome; "receive" dismisses only on a success status, leaving the dialog up for another
   * try.
   */
  public void requestReceive(final Activity activity, final BaseDialog dialog, final View contentView,
                             final ImageView closeButton, final ImageView couponImage, final ImageView receiveButton,
                             final String action){
    AuthApi.receiveCoupon(activity, UserManager.getInstance().getUserId(),
        UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<BaseBean>() {
          @Override
          public void onError(BaseBean response) {
            // The reply is interpreted only here, from the raw result string.
            String result = response == null ? "" : response.originResultString;
            // With an empty or missing result, "close" still dismisses, and the response's message
            // is toasted whenever a response exists.
            if (StringUtils.isEmpty(result)) {
              if ("close".equals(action)) {
                dismissWithExplosion(activity, dialog, contentView, closeButton, couponImage, receiveButton);
              }
              if (response != null) {
                ToastUtils.showLongToast(response.message);
              }
              return;
            }
            boolean success = false;
            try {
              JSONObject object = NBSJSONObjectInstrumentation.init(result);
              // For example, {"status":"success"} sets success and shows the claimed toast. Any
              // other status, or a parse failure such as a missing status key, shows the error
              // toast instead.
              if ("success".equals(object.getString("status"))) {
                success = true;
                ToastUtils.showShortToast("领取成功！可在个人中心-我的优惠里查看");
              } else {
                CommonLoadingView.showErrorToast(response);
              }
            } catch (Exception e) {
              e.printStackTrace();
              CommonLoadingView.showErrorToast(response);
            } finally {
              // Runs after either the try or the catch, so a parse error still reaches this rule.
              // Receive with status "fail" keeps the dialog, while close with the same reply
              // dismisses it.
              if (!success) {
                if ("close".equals(action)) {
                  dismissWithExplosion(activity, dialog, contentView, closeButton, couponImage, receiveButton);
                }
              } else {
                dismissWithExplosion(activity, dialog, contentView, closeButton, couponImage, receiveButton);
              }
            }
          }

          @Override
          public void onSuccess(BaseBean bean) {

          }
        });

  }

  public void show() {
    dialog.show();
  }

  /**
   * Called by the constructor after the window animation is set and before the click listeners are
   * attached; it does nothing in this class.
   */
  public void bindView(View contentView) {

  }

  /**
   * Starts the explosion of all three images at once and delays the dismissal by 1000 ms on the
   * main thread, so the animation plays inside the still-visible window.
   */
  public void dismissWithExplosion(final Activity activity, final BaseDialog loadingDialog,
                                   View contentView, ImageView closeButton, ImageView couponImage,
                                   ImageView receiveButton) {
    explosionField.explodeView(closeButton);
    explosionField.explodeView(couponImage);
    explosionField.explodeView(receiveButton);
    // Removes the passed view's click listener so a second tap on it can't send another request
    // during the delay.
    contentView.setOnClickListener(null);
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        // The activity may finish or the dialog may already be closed within the delay; in either
        // case the dismissal is skipped.
        if (activity != null && !activity.isFinishing()) {
          if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
          }
        }
      }
    }, 1000);
  }
}
