/*
 * Fetches one order's repayment detail through AuthApi and passes its data field to the view. Both
 * failure paths, a network error and a response without data, show a toast and finish the hosting
 * activity. The callbacks call getView().getAct() with no null check, so the view must still be
 * attached when the response arrives.
 */
package com.pridatra.mall.loan.repayment;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanRepaymentDetailResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

class RepaymentDetailPresenter extends BasePresenter<RepaymentDetailContract.RepaymentDetailView> implements RepaymentDetailContract.DetailLoader {


    public RepaymentDetailPresenter(RepaymentDetailContract.RepaymentDetailView view) {
        super(view);
    }

    @Override
    public void loadDetail(String orderNo) {
        AuthApi.fetchRepaymentDetail(getView().getAct(), orderNo, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                onDetailLoaded((LoanRepaymentDetailResponse) bean);
            }

            public void onDetailLoaded(LoanRepaymentDetailResponse ld) {
                // A missing body or data field is handled like an error: a fixed toast, the screen
                // closes, and showDetail is skipped.
                if (ld == null || ld.data == null) {
                    ToastUtils.showLongToast("后台数据缺失！");
                    getView().getAct().finish();
                    return;
                }
                getView().showDetail(ld.data);
            }

            @Override
            public void onError(BaseBean bean) {
                CommonLoadingView.showErrorToast(bean);
                getView().getAct().finish();
            }
        });
    }


}
