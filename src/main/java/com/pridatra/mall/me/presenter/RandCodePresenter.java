/*
 * Requests a random code for the given id, account, phone and token, and shows the returned
 * randCode through the attached TextResultView. A failure only shows an error toast.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.TextResultView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.RandCodeResponse;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class RandCodePresenter extends BasePresenter<TextResultView> {

    public RandCodePresenter(TextResultView view) {
        super(view);
    }

    public void getRandCode(String id, String account, String phone, String token) {

        // The view must be attached at call time because getAct() is read without a check. The
        // callbacks allow for a detached view.
        AuthApi.getRandCode(getView().getAct(), id, account, phone, token, new BaseRequestAgent.ResponseListener<RandCodeResponse>() {
            @Override
            public void onSuccess(RandCodeResponse response) {
                handleResponse(response);
            }

            public void handleResponse(RandCodeResponse response) {
                if (getView() != null) {
                    // response.data must be non-null. The code string is shown unchanged, even
                    // when it is null or empty.
                    getView().showMessage((response.data).randCode);
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }
}
