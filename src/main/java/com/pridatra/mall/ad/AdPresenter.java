/*
 * Carries ad requests from an AdView to AuthApi and hands results back: requestAd delivers the ad
 * data or null, and closeAd reports a dismissed ad.
 */
package com.pridatra.mall.ad;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.ad.data.AdResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;

public class AdPresenter extends BasePresenter<AdView> {
    public AdPresenter(AdView view) {
        super(view);
    }

    /**
     * orderId receives loadAd's param. On success the reply is cast to AdResponse and its data
     * field is passed on, possibly null; on error null is passed, which hides the slot.
     */
    public void requestAd(String code, String orderId) {
        AuthApi.queryAd(null, code, orderId, new BaseRequestAgent.ResponseListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean adResponse) {
                handleResponse((AdResponse) adResponse);
            }

            public void handleResponse(AdResponse response) {
                getView().setAdResponse(response.data);

            }

            @Override
            public void onError(BaseBean adResponse) {
                getView().setAdResponse(null);

            }
        });
    }

    /**
     * Only a "success" result triggers onAdDismissed. Any other result toasts the server message,
     * and a null reply or an error is ignored.
     */
    public void closeAd(String code) {
        AuthApi.closeAd(null, code, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean adResponse) {
                if (adResponse != null) {
                    if (adResponse.result.equals("success")) {
                        getView().onAdDismissed();
                    } else {
                        ToastUtils.showShortToast(adResponse.message);
                    }
                }
            }

            @Override
            public void onError(BaseBean adResponse) {
            }
        });

    }
}
