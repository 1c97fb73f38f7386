/*
 * Runs two payment requests on top of the mall checkout presenter it extends. confirmPayment
 * confirms an instalment payment for a contract and shows the server result. submitPayment
 * registers a down payment, then either finishes the checkout at once when the down payment amount
 * is zero or hands over to the inherited submitMallCheckout flow. Both need an attached view when
 * called, and both report failures with an error toast only.
 */
package com.pridatra.mall.me.presenter;

import android.os.Bundle;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.AmftPayHelper.CheckoutExtras;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutPresenter;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.me.view.contract.CheckoutPayView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class CheckoutPayPresenter extends MallCheckoutPresenter<CheckoutPayView> {

    public CheckoutPayPresenter(CheckoutPayView view) {
        super(view);
    }

    public void confirmPayment(String contractNo, String instalmentNo) {
        AuthApi.confirmPayment(getView().getAct(), contractNo, instalmentNo, new BaseRequestAgent.ResponseListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null) {
                    // The whole base response goes to the view; no fields are checked here.
                    getView().showBaseResult(response);
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    public void submitPayment(String instalmentNo, String downPaymentNo, Bundle extras) {
        // Without checkout extras nothing is sent and no callback runs, so the caller gets no
        // feedback.
        if (extras == null) {
            return;
        }

        String shoppingOrderNo = extras.getString(CheckoutExtras.shoppingOrderNo);
        // Bundle.getDouble returns 0.0 for a missing key, so extras without a down payment amount
        // take the zero-amount path below.
        final double downPaymentAmount = extras.getDouble(CheckoutExtras.downPaymentAmount);
        final String downPaymentType = extras.getString(CheckoutExtras.downPaymentType);
        AuthApi.submitDownPayment(getView().getAct(), instalmentNo, downPaymentNo, shoppingOrderNo,
                UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        if (getView() == null) {
                            return;
                        }
                        // With a zero down payment nothing is left to pay, so AmftPayHelper gets
                        // the first chance. If it does not handle the extras, the result screen
                        // opens directly. For example, amount 0.0 with the helper returning false
                        // starts CheckoutMallResultActivity with "STATE_SUCCESS".
                        if (downPaymentAmount == 0) {
                            if (!AmftPayHelper.handleAmftPay(getView().getAct(), extras)) {
                                CheckoutMallResultActivity.start(getView().getAct(),
                                        "STATE_SUCCESS", extras);
                            }
                        } else {
                            // A non-zero down payment continues through the parent's checkout,
                            // using the user id and token read when the response arrives.
                            submitMallCheckout("SITUATION_SHOPPING", downPaymentType,
                                    extras, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken());
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }
}
