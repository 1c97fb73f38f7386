/*
 * Fetches the instalment list for one contract and passes response.data.instalmentList to the
 * attached InstalmentListView. A failure only shows an error toast.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.InstalmentListView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ListInstalmentResponse;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class InstalmentListPresenter extends BasePresenter<InstalmentListView> {

    public InstalmentListPresenter(InstalmentListView view) {
        super(view);
    }

    public void loadInstalments(String contractNo) {
        // The view must be attached when this is called, because getAct() is read without a check.
        AuthApi.getInstalmentList(getView().getAct(), contractNo,
                new BaseRequestAgent.ResponseListener<ListInstalmentResponse>() {

                    @Override
                    public void onSuccess(ListInstalmentResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ListInstalmentResponse response) {
                        if (getView() != null) {
                            // response.data must be non-null here. The list goes to the view
                            // unchanged, even when it is null or empty.
                            getView().showInstalments(response.data.instalmentList);
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }
}
