/*
 * Starts the AMFT authorization flow. After a login check it fetches the user's AMFT status,
 * registers the AMFT situation in AuthUtils, reports the outcome through an optional callback and
 * opens the screen matching the status. A static pendingWrapper holds the order number; it is
 * filled through AuthUtils.setAmftWrapper and cleared whenever AuthUtils resets, so
 * openPendingOrder can later resume checkout for that order.
 */
package com.pridatra.mall.auth;

import android.app.Activity;
import android.content.Context;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.name.AuthNameActivity;
import com.pridatra.mall.checkout.mall.entrance.CheckoutFromMallActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.io.Serializable;

public class AuthAmftUtils {

    /**
     * Process-wide; only the most recent order wrapper is kept, and openPendingOrder does not
     * clear it.
     */
    private static AmftRouteParamsWrapper pendingWrapper;

    /**
     * A logged-out user returns at once, with no request and no callback call.
     */
    public static void startAmft(final Context context, final AmftRouteParamsWrapper wrapper, final AmftCallback callback) {

        if (!UserManager.getInstance().isLoggedIn(context)) {
            return;
        }

        AuthApi.fetchAmftStatus(context instanceof Activity ? (Activity) context : null,
                UserManager.getInstance().getUserId(),
                "AMFT",
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        handleAmftResponse((AuthBannerLoginResponse)bean);
                    }

                    public void handleAmftResponse(AuthBannerLoginResponse response) {

                        // The situation is recorded before the data check, so it changes even when
                        // the response is empty. A null wrapper gives AMFT; otherwise the result
                        // is AMFT_WITH_ORDER with the wrapper kept as pending.
                        if (wrapper == null) {
                            AuthUtils.setAmftSituation();
                        }else {
                            AuthUtils.setAmftWrapper(wrapper);
                        }

                        if (response == null || response.data == null) {
                            MainActivity.start(context);
                            return;
                        }

                        // The callback gets 0 only for a response with data, and before any screen
                        // opens. An empty response calls it neither here nor with -1.
                        if (callback != null) {
                            callback.onResult(0);
                        }

                        // Unlike AuthAhUtils there is no exception for status 1400 here, so any
                        // user without real-name authorization goes to name entry first.
                        if (!UserManager.getInstance().isRealNameAuthed()) {

                            AuthNameActivity.startAuthNameWithType(context, "AMFT");

                            return;
                        }
                        int type = 0;
                        // For example, 50 opens step 2, 60 opens step 3, 1100 opens the
                        // credit-result web page, and 10 or any unlisted value restarts at step 0.
                        switch (response.data.activeStatus) {

                            case 40:
                            case 50:

                                type = 2;
                                AuthActivity.startAuthWithType(context, type, "AMFT");

                                return;

                            case 60:
                                type = 3;
                                AuthActivity.startAuthWithType(context, type, "AMFT");
                                return;

                            case 70:
                            case 1000:
                            case 1100:
                            case 1400: {
                                openCreditResult(context);
                                return;
                            }

                            //以下状态默认从头来
                            default: {
                                type = 0;
                                AuthActivity.startAuthWithType(context, type, "AMFT");
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(BaseBean bean) {
                        CommonLoadingView.showErrorToast(bean);
                        if (callback != null) {
                            callback.onResult(-1);
                        }
                    }
                });

    }

    public static void openCreditResult(Context context) {
            // The path is appended to the configured domain with no separator added.
            CustomWebViewActivity.start(context, ApiConfig.getDomain() + "panda/status-pages/#/CreditResult", null);
    }

    public static void startAmft(final Context context, final AmftCallback callback) {
        startAmft(context, null, callback);
    }

    public static class AmftRouteParamsWrapper implements Serializable {

        public String orderNo;

        public AmftRouteParamsWrapper(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * Opens checkout for the pending order and returns true only when a stored wrapper has a
     * non-empty order number; otherwise returns false with no navigation.
     */
    public static boolean openPendingOrder(Activity activity) {

        AmftRouteParamsWrapper wrapper = pendingWrapper;
        if (wrapper != null && StringUtils.isNotEmpty(wrapper.orderNo)) {

            CheckoutFromMallActivity.start(activity, wrapper.orderNo);

            return true;
        }else {

            return false;
        }
    }

    public static void clearWrapper() {
        pendingWrapper = null;
    }

    public static void setWrapper(AmftRouteParamsWrapper wrapper) {

        pendingWrapper = wrapper;
    }

    public interface AmftCallback {
        void onResult(int result);
    }
}
