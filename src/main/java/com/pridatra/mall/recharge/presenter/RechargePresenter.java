/*
 * Connects the recharge screen to the backend: each public method sends one AuthApi request and
 * hands the parsed reply to the RechargeView given to the constructor. Replies arrive through
 * ResponseListener callbacks. Success paths cast the generic BaseBean to the response type
 * expected for that request and check that the view is still attached before updating it. Error
 * paths either show a toast through CommonLoadingView or pass the message to the view. The
 * presenter holds no state of its own beyond the view reference kept by BasePresenter.
 */
package com.pridatra.mall.recharge.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ConfirmOrderResponse;
import com.pridatra.mall.model.bean.response.PayPwdResponse;
import com.pridatra.mall.model.bean.response.RechargeResponse;
import com.pridatra.mall.model.bean.response.SegmentResponse;
import com.pridatra.mall.recharge.view.contract.RechargeView;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class RechargePresenter extends BasePresenter<RechargeView> {

    public RechargePresenter(RechargeView rechargeView) {
        super(rechargeView);
    }

    /**
     * 请求充值信息
     */
    public void loadRechargeInfo() {
        // getView() is dereferenced here without a null check, so every request method must be
        // called while the view is attached; its activity is what AuthApi receives.
        AuthApi.getRechargeInfo(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                // The cast assumes AuthApi delivers a RechargeResponse for this request; the other
                // success handlers make the same assumption about their own response types.
                handleRechargeResponse((RechargeResponse)response);
            }

            public void handleRechargeResponse(RechargeResponse response) {
                // The reply can arrive after the view has detached, and in that case the update is
                // simply skipped.
                if (getView() != null) {
                    getView().showRechargeInfo(response.data);
                }
            }

            @Override
            public void onError(BaseBean response) {
                // Unlike the success path, the toast is shown whether or not the view is still
                // attached.
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    /**
     * 加载分段信息
     */
    public void loadSegments(String goodsId) {
        AuthApi.getSegments(getView().getAct(), goodsId, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handleSegmentResponse((SegmentResponse)response);
            }

            public void handleSegmentResponse(SegmentResponse response) {
                if (getView() != null) {
                    getView().showSegments(response.data);
                }
            }

            @Override
            public void onError(BaseBean bean) {
                // The message reaches the view only when both the view and the error bean exist;
                // otherwise the failure passes silently.
                if (getView() != null && bean != null) {
                    getView().showErrorMessage(bean.message);
                }

            }
        });
    }

    public void requestPayUrl(String account, String number, long money) {
        AuthApi.getPayUrl(getView().getAct(), account, number, money, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // data is untyped and is used through toString(). If it is null or gives an empty
                // string, nothing is shown and the view receives no call at all.
                if (getView() != null && response.data != null && StringUtils.isNotEmpty(response.data.toString())) {
                    getView().showPayUrl(response.data.toString());
                }
            }

            @Override
            public void onError(BaseBean response) {
                if (getView() != null) {
                    // Only the error path here calls hideLoading4; on success, dismissing the
                    // loader is left to the view.
                    getView().hideLoading4();
                    CommonLoadingView.showErrorToast(response);
                }
            }
        });
    }

    public void verifyPayPassword(String password, String couponId) {
        AuthApi.verifyPayPassword(getView().getAct(), password, couponId, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                handlePayPwdResponse((PayPwdResponse)response);
            }

            public void handlePayPwdResponse(PayPwdResponse response) {
                if (getView() != null) {
                    // When status is true the view proceeds; when it is false it receives
                    // remainTimes, for example 2, to show how many attempts remain.
                    if (response.data.status) {
                        getView().onPasswordVerified();
                    } else {
                        getView().showRemainTimes(response.data.remainTimes);
                    }
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    public void confirmRecharge(String orderId, String referenceNumber, long money, String orderNo,
                                int totalPrice, String password, String params) {
        // All arguments go to AuthApi unchanged, so any validation of amounts, such as money or
        // totalPrice, has to happen before this call.
        AuthApi.confirmRecharge(getView().getAct(), orderId, referenceNumber, money, orderNo, totalPrice,
                password, params, new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        handleConfirmResponse((ConfirmOrderResponse) response);
                    }

                    public void handleConfirmResponse(ConfirmOrderResponse response) {
                        if (getView() != null) {
                            getView().showConfirmResult(response.data);
                        }
                    }

                    @Override
                    public void onError(BaseBean response) {
                        if (getView() != null) {
                            // Here the failure message goes to the view rather than to a toast, so
                            // the screen decides how to present it.
                            getView().showConfirmError(response.message);
                        }
                    }
                });
    }

}
