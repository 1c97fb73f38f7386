/*
 * Creates an order and then pays it, passing each result to a ConfirmOrderView. Both calls take
 * the activity from the attached view, and results reach the view only if it is still attached.
 * Errors go to the view here rather than to a toast.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.me.view.contract.ConfirmOrderView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ConfirmOrderResponse;
import com.pridatra.mall.model.bean.response.ConfirmPayResponse;
import com.pridatra.mall.utils.UserManager;

/**
 * 类描述：创建订单
 */
public class ConfirmOrderPresenter extends BaseMePresenter<ConfirmOrderView> {

    public ConfirmOrderPresenter(ConfirmOrderView view) {
        super(view);
    }

    /**
     * explore and amount go to AuthApi.createOrder unchanged, along with the token the caller
     * supplies; on success the view receives only the response's data object.
     */
    public void createOrder(String userId, String productsId, long explore, String remark, int amount, String paymentNum, String token) {
        AuthApi.createOrder(getView().getAct(), userId, productsId, explore, remark, amount, paymentNum, token, new BaseRequestAgent.ResponseListener<ConfirmOrderResponse>() {
            @Override
            public void onSuccess(ConfirmOrderResponse response) {
                handleResponse(response);
            }

            private void handleResponse(ConfirmOrderResponse response) {
                if (getView() != null) {
                    getView().showConfirmOrder(response.data);
                }
            }

            @Override
            public void onError(BaseBean response) {
                if (getView() != null) {
                    getView().showError(response.message);
                }
            }
        });
    }

    /**
     * The token is read from UserManager at call time rather than taken as a parameter, and
     * orderNo is passed before amount, so this call must keep matching AuthApi.payOrder. The view
     * receives the whole response on success and the whole error bean on failure.
     */
    public void payOrder(String userId, String amount, String orderNo, int firstExplore, String productsId, String type) {
        AuthApi.payOrder(getView().getAct(), userId, orderNo, amount, firstExplore, productsId, type, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<ConfirmPayResponse>() {
            @Override
            public void onSuccess(ConfirmPayResponse response) {
                handleResponse(response);
            }

            private void handleResponse(ConfirmPayResponse response) {
                if (getView() != null) {
                    getView().showConfirmPay(response);
                }
            }

            @Override
            public void onError(BaseBean response) {
                if (getView() != null) {
                    getView().showBaseResult(response);
                }
            }
        });
    }
}
