/*
 * Holds the order actions of a payment or order screen: loading order detail, checking the pay
 * password, confirming payment, cancelling, confirming receipt, requesting a refund, reminding
 * shipment, paying a down payment, and opening the order-trace or web pages. Five of the calls
 * send the fixed code "SC" with the user id and token from UserManager. Every network call reads
 * getView().getAct() when it starts, so the view must be attached then; the callbacks check
 * getView() again because the view may be gone when the reply arrives. Most failures go to
 * CommonLoadingView.showErrorToast, and several successes return the caller's order number to the
 * view.
 */
package com.pridatra.mall.me.presenter;

import android.os.Bundle;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.mall.downpayment.CheckoutDownPaymentActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.OrderTraceActivity;
import com.pridatra.mall.me.view.contract.PayView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ConfirmPayResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.model.bean.response.PayPwdResponse;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class OrderPresenter extends BasePresenter<PayView> {

    public OrderPresenter(PayView view) {
        super(view);
    }

    /**
     * Requests the detail of one order and passes its data object to showPayData unchanged.
     */
    public void loadOrderDetail(final String orderNo) {

        AuthApi.getOrderDetail(getView().getAct(), "SC", UserManager.getInstance().getUserId(), orderNo,
                UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<OrderDetailResponse>() {
                    @Override
                    public void onSuccess(OrderDetailResponse orderDetailResponse) {
                        handleResponse(orderDetailResponse);
                    }

                    @Override
                    public void onError(BaseBean payResultResponse) {
                        CommonLoadingView.showErrorToast(payResultResponse);
                    }

                    private void handleResponse(OrderDetailResponse orderDetailResponse) {
                        if (getView() != null) {
                            getView().showPayData(orderDetailResponse.data);
                        }
                    }
                });
    }

    /**
     * flag is never sent to the server; it only travels, together with orderNo, to showPayResult.
     */
    public void checkPayPassword(String payPassword, final String orderNo, final boolean flag) {

        AuthApi.checkPayPassword(getView().getAct(), UserManager.getInstance().getUserId(), payPassword,
                new BaseRequestAgent.ResponseListener<PayPwdResponse>() {

                    @Override
                    public void onSuccess(PayPwdResponse payPwdResponse) {
                        handleResponse(payPwdResponse);
                    }

                    @Override
                    public void onError(BaseBean payPwdFailure) {
                        CommonLoadingView.showErrorToast(payPwdFailure);
                    }

                    private void handleResponse(PayPwdResponse payPwdResponse) {
                        // A reply with null data is ignored. If data.status is true, showPayResult
                        // is called; if false, the server's remainTimes is passed to showStatus.
                        if (getView() != null && payPwdResponse.data != null) {
                            if (payPwdResponse.data.status) {
                                getView().showPayResult(orderNo, flag);
                            } else {
                                getView().showStatus(payPwdResponse.data.remainTimes);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing for a null or empty order number; tradeTypeCode is passed on unchanged.
     */
    public void openOrderTrace (String orderNo, String tradeTypeCode) {
        if (StringUtils.isNotEmpty(orderNo)) {
            OrderTraceActivity.start(getView().getAct(), orderNo, tradeTypeCode);
        }
    }

    /**
     * payTimes is forwarded as given; two empty strings and the user's token fill the remaining
     * arguments of AuthApi.confirmPay.
     */
    public void confirmPay (String tradeId, String tradeType, final String orderNo, int payTimes) {

        AuthApi.confirmPay(getView().getAct(), tradeId, tradeType, orderNo, payTimes,
                "", "", UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<ConfirmPayResponse>() {
                    @Override
                    public void onSuccess(ConfirmPayResponse confirmPayResponse) {
                        handleResponse(confirmPayResponse);
                    }

                    @Override
                    public void onError(BaseBean confirmPayResponse) {
                        // Unlike the other actions, a failure here goes to the view through
                        // showBaseResult instead of a toast, so the view decides how to show it.
                        if (getView() != null) {
                            getView().showBaseResult(confirmPayResponse);
                        }
                    }

                    private void handleResponse(ConfirmPayResponse confirmPayResponse) {
                        if (getView() != null) {
                            // The caller's orderNo is paired with the payment data returned by the
                            // server.
                            getView().showPayInfo(orderNo, confirmPayResponse.data);
                        }
                    }
                });
    }

    public void cancelOrder(final String orderNo) {
        AuthApi.cancelOrder(getView().getAct(), "SC", UserManager.getInstance().getUserId(), orderNo,
                UserManager.getInstance().getToken(),
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onError(BaseBean cancelOrderFailure) {
                        CommonLoadingView.showErrorToast(cancelOrderFailure);
                    }

                    @Override
                    public void onSuccess(BaseBean cancelOrderResponse) {
                        if (getView() != null) {
                            // On success the view receives the cancelled order's number through
                            // showToast.
                            getView().showToast(orderNo);
                        }
                    }
                });
    }

    public void confirmReceipt(final String orderNo) {
        AuthApi.confirmReceipt(getView().getAct(), "SC", UserManager.getInstance().getUserId(), orderNo,
                UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean s) {
                        if (getView() != null) {
                            // A successful receipt confirmation calls onPayStart and then also
                            // shows the reply through showErrorToast; both happen only while a
                            // view is attached.
                            getView().onPayStart();
                            CommonLoadingView.showErrorToast(s);
                            return;
                        }
                    }

                    @Override
                    public void onError(BaseBean s) {
                        CommonLoadingView.showErrorToast(s);
                    }
                });
    }

    public void applyRefund(final String orderNo) {
        AuthApi.applyRefund(getView().getAct(), "SC",
                UserManager.getInstance().getUserId(), orderNo, UserManager.getInstance().getToken(),
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean applyRefundResponse) {
                        if (getView() != null) {
                            // A successful refund request is reported through showPayDone with the
                            // order number.
                            getView().showPayDone(orderNo);
                        }
                    }

                    @Override
                    public void onError(BaseBean applyRefundFailure) {
                        CommonLoadingView.showErrorToast(applyRefundFailure);
                    }
                });
    }

    public void remindShipment(String orderNo) {
        AuthApi.remindShipment(getView().getAct(), "SC", UserManager.getInstance().getUserId(),
                orderNo, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean s) {
                        if (getView() != null) {
                            // A successful reminder is reported through showPayError with the
                            // order number.
                            getView().showPayError(orderNo);
                        }
                    }

                    @Override
                    public void onError(BaseBean s) {
                        CommonLoadingView.showErrorToast(s);
                    }
                });
    }

    /**
     * Fetches the shopping detail for the order, then opens the down-payment checkout with the
     * parent order number and the down-payment amount from that reply.
     */
    public void payDownPayment(final String orderNo) {
        AuthApi.getShoppingDetail(getView().getAct(), orderNo, UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<ShoppingDetailResponse>() {
                    @Override
                    public void onSuccess(ShoppingDetailResponse httpResultBase) {
                        handleResponse(httpResultBase);
                    }

                    @Override
                    public void onError(BaseBean httpResultBase) {
                        // On failure the toast is shown and the current activity is closed, so the
                        // user leaves this screen.
                        CommonLoadingView.showErrorToast(httpResultBase);
                        if (getView() != null) {
                            getView().getAct().finish();
                        }
                    }

                    private void handleResponse(ShoppingDetailResponse httpResultBase) {
                        // Missing data shows a toast and keeps the screen open, unlike the error
                        // path above.
                        if (httpResultBase == null || httpResultBase.data == null) {
                            ToastUtils.showLongToast("系统数据异常");
                            return;
                        }
                        // The bundle holds parentNo, the fixed string "creditPay", an empty string
                        // and downPaymentAmount, in that order of arguments.
                        Bundle bundle = AmftPayHelper.CheckoutExtras.buildExtras(httpResultBase.data.parentNo, "creditPay", "", httpResultBase.data.downPaymentAmount);
                        if (getView() != null) {
                            CheckoutDownPaymentActivity.start(getView().getAct(), bundle);
                        }
                    }
                });
    }

    public void openWebPage(String url) {
        // Opens the URL in the app's web view activity; the null and true arguments are passed
        // unchanged.
        CustomWebViewActivity.start(getView().getAct(), url, null, true, null);
    }
}
