/*
 * Loads the brief of one installment consumption order and hands it to the view. requestBrief
 * sends the order id through AuthApi with the view's activity, and the success callback passes the
 * cast response to onBriefLoaded. A failed request shows an error toast and leaves the screen
 * open.
 */
package com.pridatra.mall.loan.consume;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanConsumeBriefResponse;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

class BriefPresenterImpl extends BasePresenter<LoanConsumeBriefContract.BriefView> implements LoanConsumeBriefContract.BriefPresenter {

    public BriefPresenterImpl(LoanConsumeBriefContract.BriefView view) {
        super(view);
    }

    @Override
    public void requestBrief(String orderId) {

        AuthApi.getLoanConsumeBrief(getView().getAct(), orderId,
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        onBriefLoaded((LoanConsumeBriefResponse) response);
                    }

                    @Override
                    public void onError(BaseBean response) {
                        CommonLoadingView.showErrorToast(response);
                    }
                });
    }

    private void onBriefLoaded(LoanConsumeBriefResponse response) {
        // A null response and a null data field both take the else branch, which closes the
        // activity right after the long toast.
        if (response != null && response.data != null) {
            getView().showBrief(response.data);
        } else {
            ToastUtils.showLongToast("后台数据缺失！");
            getView().getAct().finish();
        }
    }
}
