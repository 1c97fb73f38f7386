/*
 * Fetches one refund's detail through AuthApi, using the view's activity, and routes the result
 * back. A response carrying a payload goes to the view's showDetail(). A missing response or
 * payload shows a toast and closes the activity. A request error shows an error toast and leaves
 * the screen open.
 */
package com.pridatra.mall.loan.refund;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanRefundDetailResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

class LoanRefundDetailPresenter extends BasePresenter<LoanRefundDetailContract.DetailView2> implements LoanRefundDetailContract.DetailPresenter {
    public LoanRefundDetailPresenter(LoanRefundDetailContract.DetailView2 view) {
        super(view);
    }

    @Override
    public void loadDetail(String refundId) {
        AuthApi.getLoanRefundDetail(getView().getAct(), refundId, new BaseRequestAgent.ResponseListener() {

            @Override
            public void onSuccess(BaseBean bean) {
                // The cast assumes AuthApi delivers a LoanRefundDetailResponse; any other BaseBean
                // subtype throws ClassCastException here.
                showDetail((LoanRefundDetailResponse) bean);
            }

            public void showDetail(LoanRefundDetailResponse response) {
                if (response != null && response.data != null) {
                    getView().showDetail(response.data);
                } else {
                    ToastUtils.showLongToast("后台数据缺失！");
                    getView().getAct().finish();
                }
            }

            @Override
            public void onError(BaseBean baseBean) {
                CommonLoadingView.showErrorToast(baseBean);
            }
        });
    }
}
