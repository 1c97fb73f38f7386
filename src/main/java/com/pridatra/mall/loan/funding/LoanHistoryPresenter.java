/*
 * Fetches the loan bill history through AuthApi and passes it to the history view. loadHistory
 * sends the request with the view's activity; on success the response is cast to
 * LoanMsHistoryResponse and its data field is forwarded as a list.
 */
package com.pridatra.mall.loan.funding;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanMsHistoryResponse;
import com.pridatra.mall.model.AuthApi;

import java.util.List;

public class LoanHistoryPresenter extends BasePresenter<LoanHistoryContract.HistoryView> {

    public LoanHistoryPresenter(LoanHistoryContract.HistoryView view) {
        super(view);
    }

    public void loadHistory(){
        AuthApi.getLoanMsHistory(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean response) {
                showHistory((LoanMsHistoryResponse) response);
            }

            public void showHistory(LoanMsHistoryResponse response) {
                // The data field is cast to a list of history entries, so the response must carry
                // a list there.
                getView().showHistory((List<LoanMsHistoryResponse>) response.data);
            }

            // Errors are ignored: showHistory is not called and the screen stays as it was.
            @Override
            public void onError(BaseBean response) {

            }
        });
    }
}
