/*
 * Fetches the current loan bill through AuthApi and passes it to the bill view. loadBill sends the
 * request with the view's activity, and on success casts the response to LoanMsBillResponse and
 * forwards its data field to showBill.
 */
package com.pridatra.mall.loan.funding;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanMsBillResponse;
import com.pridatra.mall.model.AuthApi;

public class LoanBillPresenter extends BasePresenter<LoanBillContract.BillView> {

    public LoanBillPresenter(LoanBillContract.BillView view) {
        super(view);
    }

    public void loadBill(){
        // getView() must still return the activity when the response arrives, because both the
        // request and the callback go through it.
        AuthApi.getLoanMsBill(getView().getAct(), new BaseRequestAgent.ResponseListener() {

            @Override
            public void onSuccess(BaseBean response) {
                showBill((LoanMsBillResponse) response);
            }

            public void showBill(LoanMsBillResponse response) {
                getView().showBill(response.data);
            }

            @Override
            public void onError(BaseBean response) {
                // Errors only set the response's code to an empty string; showBill is not called,
                // so the screen keeps whatever it already displayed.
                response.code = "";
            }
        });
    }
}
