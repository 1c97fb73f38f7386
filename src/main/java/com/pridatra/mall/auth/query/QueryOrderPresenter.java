/*
 * Queries an order's status by id through AuthApi and passes the result or the error to the
 * attached PayResultView.
 */
package com.pridatra.mall.auth.query;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.view.callback.PayResultView;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.QueryOrderResponse;

public class QueryOrderPresenter extends BasePresenter<PayResultView> {

    public QueryOrderPresenter(PayResultView view) {
        super(view);
    }

    public void queryOrder(String orderId) {
        // The view must be attached when queryOrder is called, since its activity is read to send
        // the request.
        AuthApi.queryOrder(getView().getAct(), orderId, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleOrderResponse((QueryOrderResponse) response);
            }

            @Override
            public void onError(BaseBean Error) {
                // Callbacks check the view again because it may be detached when the response
                // arrives; null errors are dropped.
                if (getView() != null && Error != null) {
                    getView().showError(Error);
                }
            }

            public void handleOrderResponse(QueryOrderResponse response) {
                if (getView() != null && response != null) {
                    getView().showOrderStatus(response.data);
                }
            }
        });
    }
}
