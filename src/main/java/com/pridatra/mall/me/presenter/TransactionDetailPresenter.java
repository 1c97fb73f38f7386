/*
 * Loads one order's transaction detail for a user and passes the response's data object to a
 * TransactionDetailView. The activity comes from the view attached at call time. The result is
 * dropped if the view has detached when it arrives, and errors are shown as a toast either way.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.TransactionDetailView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.TransactionDetailResponse;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 描述：交易详情
 */
public class TransactionDetailPresenter extends BasePresenter<TransactionDetailView> {

    public TransactionDetailPresenter(TransactionDetailView view) {
        super(view);
    }

    public void loadTransactionDetail(String userId, String orderId) {
        AuthApi.loadTransactionDetail(getView().getAct(), userId, orderId, new BaseRequestAgent.ResponseListener<TransactionDetailResponse>() {
            @Override
            public void onSuccess(TransactionDetailResponse response) {
                handleResponse(response);
            }

            private void handleResponse(TransactionDetailResponse response) {
                if (getView() != null) {
                    // data is passed on as it is, with no null check.
                    getView().showTransactionDetail(response.data);
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
