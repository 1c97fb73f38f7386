/*
 * Fetches an order's installment plan through AuthApi.getLoanInstallment and forwards the result
 * to the view. A successful response with data goes to showLoanInfo field by field. A null
 * response or null data shows a long toast instead and leaves the screen unchanged. Request errors
 * are handed to CommonLoadingView.showErrorToast.
 */
package com.pridatra.mall.loan.installment;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanInstallmentResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

class LoanInstallmentPresenter extends BasePresenter<LoanInstallmentContract.View2>
    implements LoanInstallmentContract.Presenter {

  public LoanInstallmentPresenter(LoanInstallmentContract.View2 view) {
    super(view);
  }

  @Override public void loadInstallments(String orderId) {
    // orderId is passed through unchanged, so a null from the intent reaches the request as null.
    AuthApi.getLoanInstallment(getView().getAct(), orderId, new BaseRequestAgent.ResponseListener<LoanInstallmentResponse>() {

      @Override public void onSuccess(LoanInstallmentResponse response) {
        handleResponse(response);
      }

      public void handleResponse(LoanInstallmentResponse response) {
        // Both checks are needed because the callback can deliver a response whose data field is
        // null.
        if (response == null || response.data == null) {
          ToastUtils.showLongToast("后台数据缺失！");
        } else {
          getView().showLoanInfo(response.data.goodsName, response.data.principal, response.data.serviceAmt,
              response.data.totalAmt, response.data.repayList);
        }
      }

      @Override
      public void onError(BaseBean bean) {
        CommonLoadingView.showErrorToast(bean);
      }
    });
  }
}
