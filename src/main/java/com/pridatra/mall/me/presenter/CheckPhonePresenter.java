/*
 * Verifies a new phone number together with its SMS code and reports the outcome to an
 * ExtendedActionView. Success calls onPrevious, and failure shows an error toast and then calls
 * onNext.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.me.view.contract.ExtendedActionView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class CheckPhonePresenter extends BaseMePresenter<ExtendedActionView> {

    public CheckPhonePresenter(ExtendedActionView view) {
        super(view);
    }

    public void checkPhone(String newPhone, String smsCode) {

        // Needs an attached view at call time for getAct(). The callbacks check getView() again
        // because the response may arrive after the view has detached.
        AuthApi.checkPhone(getView().getAct(), newPhone, smsCode, new BaseRequestAgent.ResponseListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null) {
                    getView().onPrevious();
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
                if (getView() != null) {
                    getView().onNext();
                }
            }
        });
    }
}
