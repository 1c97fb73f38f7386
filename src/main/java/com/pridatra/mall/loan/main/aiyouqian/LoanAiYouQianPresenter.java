/*
 * Fetches the cash-loan active info through AuthApi with the view's activity and passes the
 * response's data to LoanAiYouQianView.showActiveInfo. A failed request leaves the view unchanged.
 */
package com.pridatra.mall.loan.main.aiyouqian;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.data.LoanAiYouQianActiveResponse;
import com.pridatra.mall.model.AuthApi;

public class LoanAiYouQianPresenter extends BasePresenter<LoanAiYouQianView> {

    public LoanAiYouQianPresenter(LoanAiYouQianView liveView) {
        super(liveView);
    }

    public void loadActiveInfo() {
        AuthApi.getAiYouQianActiveInfo(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                LoanAiYouQianActiveResponse response = (LoanAiYouQianActiveResponse) baseBean;
                onActiveInfo(response);
            }

            @Override
            public void onError(BaseBean baseBean) {

            }

            public void onActiveInfo(LoanAiYouQianActiveResponse response) {
                // Passes data rather than the wrapper; the fragment treats null data as nothing to
                // show.
                getView().showActiveInfo(response.data);
            }
        });
    }

}
