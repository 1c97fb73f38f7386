/*
 * Loads the list of banks for a view, keeps it in memory, and submits a bank-card binding.
 * loadBankList calls the server only while the bankList field is null; later calls pass the stored
 * list straight to showBankList. bindBankCard sends the phone numbers and the card number and, on
 * success, returns the same three values to the view through showBankInfo. Errors from both calls
 * go to CommonLoadingView.showErrorToast.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.BankListView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankListResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.List;

public class BankCardPresenter extends BasePresenter<BankListView>{

    /**
     * Holds the last non-empty list from the server. It is set only after a successful load, so an
     * empty or failed reply leaves it null and the next loadBankList call asks the server again.
     */
    public List<BankListResponse> bankList;

    public BankCardPresenter(BankListView view) {
        super(view);
    }

    public void loadBankList() {
        if (bankList == null) {
            AuthApi.getBankList(getView().getAct(), new BaseRequestAgent.ResponseListener<BankListResponse>() {
                @Override
                public void onSuccess(BankListResponse bankListResponse) {
                    handleResponse(bankListResponse);

                }

                @Override
                public void onError(BaseBean failure) {
                    CommonLoadingView.showErrorToast(failure);
                }

                private void handleResponse (BankListResponse bankListResponse){
                    if (bankListResponse != null) {
                        // An empty list is handled like missing data: a toast is shown, nothing is
                        // stored and the view is not called.
                        if (bankListResponse.data != null && bankListResponse.data.size() != 0) {
                            BankCardPresenter.this.bankList = bankListResponse.data;
                            if (getView() != null) { getView().showBankList(bankList); }
                        } else {
                            ToastUtils.showLongToast("暂无选项");
                        }
                    } else {
                        ToastUtils.showLongToast("后台数据出错");
                    }
                }
            });
        } else {
            // A repeat call is served from the stored list without any network request.
            getView().showBankList(bankList);
        }
    }

    /**
     * The account's phone, the card's reserved phone and the card number, as ModifyBankActivity
     * passes them.
     */
    public void bindBankCard(final String mobile, final String phone, final String bankCardNo) {
        AuthApi.bindBankCard(getView().getAct(), mobile, phone, bankCardNo, new BaseRequestAgent.ResponseListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean bankCardResponse) {
                // The view receives the arguments the caller passed, not values read from the
                // server reply.
                if (getView() != null) { getView().showBankInfo(mobile, phone, bankCardNo); }
            }

            @Override
            public void onError(BaseBean failure) {
                CommonLoadingView.showErrorToast(failure);
            }
        });
    }
}
