/*
 * Runs the three repayment network calls for both funding screens and turns each reply into a view
 * callback. loadBankcard feeds onBankcardLoaded. submitRepayment asks for the repayment SMS and
 * reports through onPayResult with 0 for success and 1 otherwise. verifyCode checks the typed code
 * and reports through onPaySuccess with the same codes. Each call takes its context from the view.
 */
package com.pridatra.mall.checkout.ah.ms;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.data.AhPintecRepaymentSmsResponse;
import com.pridatra.mall.checkout.data.CheckoutFundingBankcardResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.UserManager;

import java.math.BigDecimal;

public class CheckoutFundingPresenter extends BasePresenter<CheckoutFundingContract.View2> {


    public CheckoutFundingPresenter(CheckoutFundingContract.View2 view) {
        super(view);
    }


    public void loadBankcard() {
        AuthApi.queryFundingBankcard(getView().getAct(), null, null, new BaseRequestAgent.ResponseListener<CheckoutFundingBankcardResponse>() {
            @Override
            public void onSuccess(CheckoutFundingBankcardResponse dataObj) {
                onBankcardResponse(dataObj);
            }

            @Override
            public void onError(BaseBean dataObj) {
                // A load failure reuses onPayResult with code 1, so the party screen shows the
                // message in its closing dialog.
                getView().onPayResult(1, dataObj.message);
            }

            void onBankcardResponse(CheckoutFundingBankcardResponse dataObj) {
                // The reply is a wrapper, and the card itself is in its data field.
                getView().onBankcardLoaded(dataObj.data);
            }
        });
    }

    public void submitRepayment(BigDecimal paymentAmount, String bankName,
                                String bankNo, String bankPerson) {

        // The user id comes from the user manager; the three trailing arguments are passed as
        // null, 0 and null.
        AuthApi.sendRepaymentSms(getView().getAct(), UserManager.getInstance().getUserId(), paymentAmount, bankName,
                bankNo, bankPerson, null, 0, null,
                new BaseRequestAgent.ResponseListener<AhPintecRepaymentSmsResponse>() {
                    @Override
                    public void onSuccess(AhPintecRepaymentSmsResponse dataObj) {
                        onRepaymentResponse(dataObj);
                    }

                    @Override
                    public void onError(BaseBean dataObj) {
                        getView().onPayResult(1, dataObj.message);
                    }

                    void onRepaymentResponse(AhPintecRepaymentSmsResponse dataObj) {
                        // Only the exact result string "success" counts as accepted; any other
                        // result passes the server message on with code 1.
                        if(dataObj.result.equals("success")) {
                            getView().onPayResult(0, "");
                        } else {
                            getView().onPayResult(1, dataObj.message);
                        }
                    }
                });
    }

    /**
     * The parameter holds the code the user typed.
     */
    public void verifyCode(String message) {
        AuthApi.verifyRepaymentSms(getView().getAct(), message, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean dataObj) {
                // A reply that arrives but is not "success" still counts as failure code 1.
                if(dataObj.result.equals("success")) {
                    getView().onPaySuccess(0);
                } else {
                    getView().onPaySuccess(1);
                }
            }

            @Override
            public void onError(BaseBean dataObj) {
                // Network or server errors fall into the same code 1 as a non-success reply, and
                // no message is passed.
                getView().onPaySuccess(1);
            }
        });
    }
}
