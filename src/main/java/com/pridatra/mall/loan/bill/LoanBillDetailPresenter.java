/*
 * Requests a bill's detail for one year and month and passes the result to the view. Any failure
 * ends the screen: an error, or a response missing its data, shows a toast and finishes the host
 * activity.
 */
package com.pridatra.mall.loan.bill;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanBillDetailResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.List;

class LoanBillDetailPresenter extends BasePresenter<LoanBillContract.DetailView2> implements LoanBillContract.DetailPresenter {

    /**
     * These are set only after a response arrives with non-null data, so they always record the
     * last period that loaded successfully.
     */
    private int year;
    private int month;

    public LoanBillDetailPresenter(LoanBillContract.DetailView2 view) {
        super(view);
    }

    @Override public void loadDetail(int y, int m) {
        AuthApi.loadLoanBillDetail(getView().getAct(), String.valueOf(y), String.valueOf(m),
                new BaseRequestAgent.ResponseListener() {
                    @Override public void onSuccess(BaseBean bean) {
                        LoanBillDetailResponse response = (LoanBillDetailResponse) bean;
                        // A null response or null data shows a toast and closes the activity
                        // instead of handing the view an empty detail.
                        if(response == null || response.data == null){
                            ToastUtils.showLongToast("后台数据缺失！");
                            getView().getAct().finish();
                            return;
                        }
                        year = y;
                        month = m;

                        // response.data is passed through a raw List cast, so its element type is
                        // never checked here.
                        getView().showDetail((List) response.data);
                    }

                    @Override public void onError(BaseBean bean) {
                        CommonLoadingView.showErrorToast(bean);
                        getView().getAct().finish();
                    }
                });
    }
}
