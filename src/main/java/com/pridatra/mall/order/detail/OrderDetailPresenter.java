/*
 * Loads one order's detail from AuthApi, checks it in saveDetail, keeps it as this presenter's
 * state (orderNo and shoppingDetail) and renders it through refreshView, which chooses the
 * countdown, action buttons and payment section from the order's numeric status. The other
 * handlers read that stored detail to open checkout, down-payment, trace, after-sale and product
 * screens. They can also call the server to cancel the order, or to confirm receipt after a
 * pay-password check, and then patch the local status and render again. Those handlers assume a
 * detail has already been loaded. Each of the contract methods near the end only forwards to one
 * of these handlers.
 */
package com.pridatra.mall.order.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthQueryPPMResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.exception.CloudDataException;
import com.pridatra.mall.auth.AuthAmfUtils;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.mall.downpayment.CheckoutDownPaymentActivity;
import com.pridatra.mall.checkout.mall.entrance.CheckoutFromMallActivity;
import com.pridatra.mall.event.RefreshEvent3;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.me.view.activity.OrderTraceActivity;
import com.pridatra.mall.me.view.dialog.PasswordDialog;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.model.bean.response.PayPwdResponse;
import com.pridatra.mall.order.activity.OrderAfterActivity;
import com.pridatra.mall.order.activity.OrderTraceAfterActivity;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.PayTypeEnum;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {

    /**
     * Set only from a response that passed saveDetail, so it holds the server's order number, not
     * the argument given to the load call.
     */
    private String orderNo;
    /**
     * Read only in updateButtons: while true, the second flag given to showButtons is false for
     * statuses 3 and 4, and for status 9.
     */
    private boolean creditPayEnabled = true;
    /**
     * Null until a load passes saveDetail; the cancel and confirm-receipt callbacks later change
     * its status field in place.
     */
    private ShoppingDetailResponse shoppingDetail;

    public OrderDetailPresenter(OrderDetailContract.OrderDetailView orderDetailView) {
        super(orderDetailView);
    }

    @Override
    public void onSelectInsurance(String orderNo) {
        // On success the response's data is checked and stored before rendering; a rejected
        // response shows a toast and returns, so the view is not refreshed and any earlier detail
        // stays in place.
        AuthApi.getOrderDetail(getView().getAct(), orderNo, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<ShoppingDetailResponse>() {
            @Override
            public void onSuccess(ShoppingDetailResponse response) {
                try {
                    saveDetail(response.data);
                } catch (CloudDataException e) {
                    e.printStackTrace();
                    ToastUtils.showLongToast("");
                    return;
                }
                refreshView();
            }

            @Override
            public void onError(BaseBean shoppingDetailResponse) {
                ToastUtils.showLongToast(shoppingDetailResponse.message);
            }
        });
    }

    /**
     * All checks run before any field is assigned, so a bad response never half-replaces the
     * state; for example status 11 throws and leaves the previous orderNo and shoppingDetail
     * untouched.
     */
    private void saveDetail(ShoppingDetailResponse shoppingDetailResponse) throws CloudDataException {
        if (shoppingDetailResponse == null) {
            throw new CloudDataException("");
        } else if (shoppingDetailResponse.skuInfo == null) {
            throw new CloudDataException("");
        } else if (shoppingDetailResponse.status < 0 || shoppingDetailResponse.status > 10) {
            throw new CloudDataException("");
        }

        orderNo = shoppingDetailResponse.orderNo;
        shoppingDetail = shoppingDetailResponse;
    }

    private void refreshView() {
        // Concatenating with "" turns a null orderNo into the text "null" instead of passing null
        // to the view.
        String orderNo = "" + this.orderNo;
        getView().showOrderNoStateAndTime(orderNo, getStatusText(), "" + getCreateTime());
        updateButtons();

        // The countdown source depends on status: 1 and 2 use outTime, 4 uses remainingTime, and
        // every other status passes 0.
        if (shoppingDetail.status == 1 || shoppingDetail.status == 2) {
            getView().showCountdown(shoppingDetail.outTime);
        } else if (shoppingDetail.status == 4) {
            getView().showCountdown(shoppingDetail.remainingTime);
        } else {
            getView().showCountdown(0);
        }
        // The view receives parentNo here, while the header line above shows orderNo.
        getView().setOrderNo(shoppingDetail.parentNo);

        getView().showAddress(shoppingDetail.receiverJo, shoppingDetail.valueAdd, shoppingDetail.goodsDetails);
        getView().showOrderItems(shoppingDetail.skuInfo, shoppingDetail.skuInformation, shoppingDetail.insuredList, shoppingDetail.associated);
        getView().showSendAndInstallTime(shoppingDetail.deliverGoods, shoppingDetail.installGoods);
        getView().showRemark(shoppingDetail.userComments);
        getView().showOrderAmount(shoppingDetail.skuInfo.totalPrice);
        getView().showFreight(shoppingDetail.freightV2);
        getView().showFreightReduction(shoppingDetail.freightDerateAmount);
        getView().showActivityDiscount(shoppingDetail.courtesyCardPrice);
        getView().showExtPayInfo(shoppingDetail.extPayInfo);
        // The full amount is shown for status 1 or for orders not using credit pay; any other case
        // shows the credit breakdown with down payment, pay type, installments and fee list.
        if (shoppingDetail.status == 1 || !shoppingDetail.isOrderUseCreditPay) {
            getView().showFullRealPay(Double.valueOf(shoppingDetail.totalPrice));
        } else {
            getView().showCreditRealPay(shoppingDetail.totalPrice, shoppingDetail.downPaymentAmount);
            if (shoppingDetail.payType == PayTypeEnum.AMF.value || shoppingDetail.payType == PayTypeEnum.Amft.value) {
                getView().showPayType("");
            } else {
                getView().showPayType("");
            }
            getView().showInstallments(shoppingDetail.interestList);
            getView().showExtraServices(shoppingDetail.feeList);
        }
    }

    private void updateButtons() {
        // Both flags are reset before the switch, so only statuses 3, 4 and 9 can turn either one
        // on.
        getView().showButtons(false, false);
        // Each case passes seven flags to showActionButtons; status values with no case (0, 7, 8,
        // 10) reach default, which leaves showActionButtons uncalled.
        switch (shoppingDetail.status) {
            case 1:
                getView().showActionButtons(true, false, false, false, false, true, false);
                break;
            case 2:
                getView().showActionButtons(false, true, false, false, false, false, false);
                break;
            case 3:
                getView().showActionButtons(false, false, true, false, false, false, false);
                // The second flag is true only when the pay type is AMF or Amft and
                // creditPayEnabled is false.
                getView().showButtons(false, (shoppingDetail.payType == PayTypeEnum.AMF.value
                        || shoppingDetail.payType == PayTypeEnum.Amft.value) && !creditPayEnabled);
                break;
            case 4:
                getView().showActionButtons(false, false, true, false, true, false, false);
                getView().showButtons(false, (shoppingDetail.payType == PayTypeEnum.AMF.value
                        || shoppingDetail.payType == PayTypeEnum.Amft.value) && !creditPayEnabled);
                break;
            case 5:
                // Status 5 checks three fields against 1: an order whose isDlokOrder is not 1 gets
                // only the third flag; otherwise whetherAfterSale not 1 gives all false, and when
                // it is 1 the seventh flag is added only while isApplyAfterSale is not 1.
                if (shoppingDetail.isDlokOrder == 1) {
                    if (shoppingDetail.whetherAfterSale == 1) {
                        if (shoppingDetail.isApplyAfterSale == 1) {
                            getView().showActionButtons(false, false, true, true, false, false, false);
                        } else {
                            getView().showActionButtons(false, false, true, true, false, false, true);
                        }
                    } else {
                        getView().showActionButtons(false, false, false, false, false, false, false);
                    }
                } else {
                    getView().showActionButtons(false, false, true, false, false, false, false);
                }
                break;
            case 6:
                getView().showActionButtons(false, false, true, false, false, false, false);
                break;
            case 9:
                getView().showActionButtons(false, false, false, false, false, false, false);
                getView().showButtons(true, !creditPayEnabled);
                break;
            default:
                break;
        }
    }

    private String getStatusText() {
        String status;
        // Covers the same status values as updateButtons; any other value falls to the default
        // text.
        switch (shoppingDetail.status) {
            case 1:
                status = "";
                break;
            case 2:
                status = "";
                break;
            case 3:
                status = "";
                break;
            case 4:
                status = "";
                break;
            case 5:
                status = "";
                break;
            case 6:
                status = "";
                break;
            case 9:
                status = "";
                break;
            default:
                status = "";
                break;
        }
        return status;
    }

    private String getCreateTime() {
        return shoppingDetail.createTime;
    }

    @Override
    public void onDeselectInsurance(String orderNo) {
        // Opens checkout for the given order number and finishes the current activity, so the
        // detail screen closes after the hand-off.
        CheckoutFromMallActivity.start(getView().getAct(), orderNo);
        getView().getAct().finish();
    }

    @Override
    public void onSelectService(String orderNo) {
        // Reads downPaymentAmount from the stored detail, so a detail must already be loaded.
        Bundle extras = AmftPayHelper.CheckoutExtras.buildExtras(orderNo, "creditPay",
                "", shoppingDetail.downPaymentAmount);
        CheckoutDownPaymentActivity.start(getView().getAct(), extras);
        getView().getAct().finish();
    }

    @Override
    public void onDeselectService(String orderNo) {
        AuthApi.cancelOrder(getView().getAct(), "", UserManager.getInstance().getUserId(), orderNo, UserManager.getInstance().getToken(), new BaseRequestAgent
                .ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.showLongToast("取消订单成功！");
                // The status is patched to 6 locally and the view re-rendered without reloading;
                // under status 6 only the third action flag is set and the countdown becomes 0.
                shoppingDetail.status = 6;
                refreshView();
            }

            @Override
            public void onError(BaseBean baseBean) {
                CommonLoadingView.showErrorToast(baseBean);
            }
        });
    }

    @Override
    public void onSelectInsurance() {
        // The second argument is srcIp and src from skuInfo joined into one string; the same value
        // is built for the order trace screen below.
        OrderTraceAfterActivity.start(getView().getAct(), orderNo, shoppingDetail.skuInfo.srcIp + "" + shoppingDetail.skuInfo.src);
    }

    @Override
    public void onDeselectInsurance() {
        // The after-sale screen gets a partial OrderDetailResponse built from the stored detail.
        OrderAfterActivity.start(getView().getAct(), buildOrderDetail());
    }

    @Override
    public void onSubmit() {
        // This is the only handler that checks for a missing detail; without skuInfo it shows a
        // toast instead of opening the product page.
        if (shoppingDetail != null && shoppingDetail.skuInfo != null) {
            ShoppingDetailActivity.start(getView().getAct(), shoppingDetail.skuInfo.skuCode);
        } else {
            ToastUtils.showLongToast("");
        }
    }

    @Override
    public void onLoad() {
        AuthApi.queryPpmStatus(getView().getAct(), new BaseRequestAgent.ResponseListener<AuthQueryPPMResponse>() {
            @Override
            public void onSuccess(AuthQueryPPMResponse authQueryPPMResponse) {
                // A null body or null data gives a toast; an open state gives a waiting toast;
                // otherwise a URL is required, and urlType 2 routes it through UrlRouter while any
                // other type opens it in CustomWebViewActivity.
                if (authQueryPPMResponse != null && authQueryPPMResponse.data != null) {
                    if (authQueryPPMResponse.data.isPPMOpen()) {
                        ToastUtils.showLongToast("您已完成信息确认,请耐心等待！");
                    } else {
                        if (TextUtils.isEmpty(authQueryPPMResponse.data.url)) {
                            ToastUtils.showLongToast("");
                            return;
                        }
                        if (authQueryPPMResponse.data.urlType == 2) {
                            UrlRouter.navigate(getView().getAct(), "", authQueryPPMResponse.data.url, "");
                        } else {
                            CustomWebViewActivity.start(getView().getAct(), null, null, true, authQueryPPMResponse.data.url);
                        }
                    }
                } else {
                    ToastUtils.showLongToast("");
                }
            }

            @Override
            public void onError(BaseBean authQueryPPMResponse) {
                CommonLoadingView.showErrorToast(authQueryPPMResponse);
            }
        });
    }

    @Override
    public void onResume() {
        // Only AMF uses AuthAmfUtils routing and returns early; every other pay type, Amft
        // included, goes to AmftPayHelper.openAuthPage.
        if (shoppingDetail.payType == PayTypeEnum.AMF.value) {
            AuthAmfUtils.routeAmf(getView().getAct(), new AuthAmfUtils.AmfRouteParamsWrapper(orderNo));
            return;
        }
        AmftPayHelper.openAuthPage(getView().getAct(), orderNo);
    }

    /**
     * Copies just skuInfo, orderType and this presenter's orderNo; no other fields are filled.
     */
    private OrderDetailResponse buildOrderDetail() {
        OrderDetailResponse orderDetail = new OrderDetailResponse();
        orderDetail.skuInfo = shoppingDetail.skuInfo;
        orderDetail.orderNo = orderNo;
        orderDetail.orderType = shoppingDetail.orderType;
        return orderDetail;
    }

    @Override
    public void onDeselectService() {
        OrderTraceActivity.start(getView().getAct(), orderNo, shoppingDetail.skuInfo.srcIp + "" + shoppingDetail.skuInfo.src);
    }

    @Override
    public void onSelectService() {
        // The entered password is checked by the server before confirmReceipt(orderNo) runs, and
        // the dialog is dismissed after every success or error callback.
        final PasswordDialog dialog = new PasswordDialog(getView().getAct());
        dialog.hideHeader();
        dialog.setCallback(new PasswordDialog.PasswordCallback() {
            @Override
            public void onPasswordEntered(String password) {
                AuthApi.verifyPayPassword(getView().getAct(), UserManager.getInstance().getUserId(), password, new BaseRequestAgent.ResponseListener<PayPwdResponse>() {
                    @Override
                    public void onSuccess(PayPwdResponse payPwdResponse) {
                        // The check counts as failed when the response or its data is null or
                        // data.status is false; remainTimes goes to the dialog only when data
                        // exists.
                        if (payPwdResponse == null || payPwdResponse.data == null || !payPwdResponse.data.status) {
                            if (payPwdResponse != null && payPwdResponse.data != null) {
                                dialog.handleResult(payPwdResponse.data.remainTimes);
                            }
                        } else {
                            confirmReceipt(orderNo);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(BaseBean payPwdResponse) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    // The names OrderDetailChildActivity calls, for the same jobs as the handlers above.
    @Override
    public void loadOrderDetail(String orderNo) {
        onSelectInsurance(orderNo);
    }

    @Override
    public void openShoppingInfo() {
        onSubmit();
    }

    @Override
    public void pay(String orderNo) {
        onDeselectInsurance(orderNo);
    }

    @Override
    public void payDownPayment(String orderNo) {
        onSelectService(orderNo);
    }

    @Override
    public void cancelOrder(String orderNo) {
        onDeselectService(orderNo);
    }

    @Override
    public void traceOrder() {
        onDeselectService();
    }

    @Override
    public void traceAfterSale() {
        onSelectInsurance();
    }

    @Override
    public void applyAfterSale() {
        onDeselectInsurance();
    }

    @Override
    public void viewAuditProgress() {
        // Delegates to this presenter's onResume handler, which opens the AMF or Amft auth page
        // for the stored order.
        onResume();
    }

    @Override
    public void viewConfirmMessage() {
        onLoad();
    }

    @Override
    public void confirmReceipt() {
        // This public no-argument form only opens the password dialog; the private overload below
        // makes the server call after the password is verified.
        onSelectService();
    }

    /**
     * Runs only from the password callback once verification succeeds, using the stored orderNo.
     */
    private void confirmReceipt(String orderNo) {
        AuthApi.confirmOrderReceipt(getView().getAct(), "", UserManager.getInstance().getUserId(), orderNo, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                ToastUtils.showShortToast("确认收货成功");

                // Status 5 is set locally and the view re-rendered; then three RefreshEvent3
                // events with codes 0, 4 and 5 are posted through EventBusHelper for subscribers
                // elsewhere.
                shoppingDetail.status = 5;
                refreshView();

                EventBusHelper.post(new RefreshEvent3(0));
                EventBusHelper.post(new RefreshEvent3(4));
                EventBusHelper.post(new RefreshEvent3(5));
            }

            @Override
            public void onError(BaseBean baseBean) {
                CommonLoadingView.showErrorToast(baseBean);
            }
        });
    }
}
