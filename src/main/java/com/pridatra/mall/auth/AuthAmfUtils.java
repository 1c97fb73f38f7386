/*
 * Decides where an order-bound AMF checkout continues. It fetches the order's status, caches the
 * response and records the AMF situation with its order wrapper in AuthUtils before choosing a
 * screen. When the response carries no AMF credit status, it falls back to the generic
 * activeStatus routing of AuthAhUtils.
 */
package com.pridatra.mall.auth;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.checkout.amf.CheckoutAmfInfoActivity;
import com.pridatra.mall.checkout.amf.CheckoutAmfResultActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.io.Serializable;

@Deprecated
public class AuthAmfUtils {

    public static void routeAmf(FragmentActivity activity, AmfRouteParamsWrapper wrapper) {

        // wrapper is dereferenced immediately, so it must be non-null.
        AuthApi.fetchAmfStatus(activity, wrapper.orderNo, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                handleAuthResponse((AuthBannerLoginResponse) bean);
            }

            public void handleAuthResponse(AuthBannerLoginResponse response) {
                if (response == null || response.data == null) {
                    MainActivity.start(activity);
                    return;
                }
                routeAmfResponse(activity, response.data, wrapper);
            }

            @Override
            public void onError(BaseBean bean) {
                CommonLoadingView.showErrorToast(bean);
            }
        });
    }

    private static boolean routeAmfResponse(FragmentActivity activity, AuthBannerLoginResponse response, AmfRouteParamsWrapper wrapper) {

        // Cached and registered before dispatching, so the chosen screen and a later
        // AuthUtils.tryRouteAmf see this order.
        AppSettings.setAuthBannerLogin(response);
        AuthUtils.setAmfWrapper(wrapper);

        return dispatchAmfResponse(activity, response, wrapper);
    }

    private static boolean dispatchAmfResponse(Context context, AuthBannerLoginResponse response, AmfRouteParamsWrapper wrapper) {
        boolean dispatched = false;
        // With no AMF credit status the generic routing decides, and in test builds a toast flags
        // the case where it matched no status.
        if (response.amfCreditStatus == null) {
            if (AuthAhUtils.dispatchByStatus(context, response.activeStatus, response.operatorCreditUrl)) {

                dispatched = true;
            }

            if (!dispatched && ApiConfig.isTest) {
                ToastUtils.showLongToast("爱满分的订单如果爱花授信成功应该在爱满分当中流转，不应该出现跳转不进爱花的情况！");
            }

        } else {
            // Status "4" opens the info screen only when no liveness step is needed, but counts as
            // dispatched either way. Any other non-null status opens the result screen.
            if (String.valueOf(4).equals(response.amfCreditStatus)) {

                if (!response.getIsAmfNeedLiving()) {

                    CheckoutAmfInfoActivity.start(context, wrapper);
                }

                dispatched = true;

            } else {

                CheckoutAmfResultActivity.start(context, wrapper);

                dispatched = true;
            }
        }

        return dispatched;
    }

    /**
     * Serializable, so any field added here must be serializable too.
     */
    public static class AmfRouteParamsWrapper implements Serializable {

        public String orderNo;
        public AmfRouteParamsWrapper(String orderNo) {
            this.orderNo = orderNo;
        }
    }

}
