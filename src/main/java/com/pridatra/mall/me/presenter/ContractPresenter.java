/*
 * Loads a page of contracts for the logged-in user and hands the list to a ContractListView. When
 * a request is made, the activity comes from the view attached at call time.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.ContractListView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ContractResponse;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 描述：合同查询
 */
public class ContractPresenter extends BasePresenter<ContractListView> {

    public ContractPresenter(ContractListView view) {
        super(view);
    }

    public void loadContracts(String userId, String orderId, String orderNo, String loanPlatform, int pageNum, int pageSize, String termOn) {
        // Returns without a request when no user is logged in. pageNum and pageSize go to the
        // request unchanged.
        if (!UserManager.getInstance().isLogin()) return;
        AuthApi.loadContracts(getView().getAct(), userId, orderId, orderNo, loanPlatform, pageNum, pageSize, termOn, new BaseRequestAgent.ResponseListener<ContractResponse>() {
            @Override
            public void onSuccess(ContractResponse response) {
                handleResponse(response);
            }

            private void handleResponse(ContractResponse response) {
                // The list is shown only when a view is attached and both the response and its
                // data are non-null, so any other result is dropped silently; showContracts can
                // still receive a null list.
                if (getView() != null && response != null && response.data != null) {
                    getView().showContracts(response.data.list);
                }
            }

            @Override
            public void onError(BaseBean response) {
                // The error toast is shown even if the view has detached.
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
