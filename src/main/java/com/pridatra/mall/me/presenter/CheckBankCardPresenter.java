/*
 * Sends a bank card number to the server for checking and passes the outcome to the attached
 * ActionView. Success calls onRetry, and failure shows an error toast and then calls onSubmit.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.ActionView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class CheckBankCardPresenter extends BasePresenter<ActionView> {

    public CheckBankCardPresenter(ActionView view) {
        super(view);
    }

    public void checkBankCard(String bankCardNo) {

        // getView() must be non-null when this is called, because the activity is read from it
        // without a check. Only the callbacks allow for a detached view.
        AuthApi.checkBankCard(getView().getAct(), bankCardNo, new BaseRequestAgent.ResponseListener<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null) {
                    getView().onRetry();
                }
            }

            @Override
            public void onError(BaseBean error) {
                // The toast is shown even if the view has gone; only the view callback is skipped.
                CommonLoadingView.showErrorToast(error);
                if (getView() != null) {
                    getView().onSubmit();
                }
            }
        });
    }

}
