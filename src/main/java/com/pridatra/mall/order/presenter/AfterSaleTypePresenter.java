/*
 * Loads the after-sale types allowed for one product of an order and passes the response data to
 * the AfterSaleTypeView. The request carries the current user's id and token from UserManager. A
 * success is dropped when the view has no Activity or the response is null. Errors are ignored, so
 * the view gets no call when the request fails.
 */
package com.pridatra.mall.order.presenter;

import android.support.annotation.NonNull;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AfterSaleTypeResponse;
import com.pridatra.mall.order.view.AfterSaleTypeView;
import com.pridatra.mall.utils.UserManager;

public class AfterSaleTypePresenter extends BasePresenter<AfterSaleTypeView> {
    public AfterSaleTypePresenter(@NonNull AfterSaleTypeView view) {
        super(view);
    }

    public void loadAfterSaleTypes(String orderId, String productId) {

        BaseRequestAgent.ResponseListener listener = new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean o) {
                // The cast expects an AfterSaleTypeResponse; any other BaseBean subtype throws
                // ClassCastException.
                handleResponse((AfterSaleTypeResponse) o);
            }

            public void handleResponse(AfterSaleTypeResponse response) {
                if(getView().getAct() == null || response == null) {
                    return;
                }

                getView().showAfterSaleTypes(response.data);

            }

            @Override
            public void onError(BaseBean error) {
            }
        };

        AuthApi.getAfterSaleTypes(getView().getAct(), orderId, productId, UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(), listener);
    }
}
