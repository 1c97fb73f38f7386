/*
 * Sends two authenticated action requests for any ActionCallbackView and reports the results back
 * to it; subclasses reuse it with narrower view types. Each method reads the activity from the
 * view before sending, so a view must be attached at call time. Success reaches the view only if
 * one is still attached when the response arrives, while errors show a toast either way.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.ActionCallbackView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class BaseMePresenter<T extends ActionCallbackView> extends BasePresenter<T> {

    public BaseMePresenter(T view) {
        super(view);
    }

    public void handleFirstAction(String userId, String token) {
        AuthApi.handleFirstAction(getView().getAct(), userId, token, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null) {
                    getView().onStateChange();
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    public void handleSecondAction(String userId, String token, String randCode) {
        // Arguments go to AuthApi as token, userId, randCode, not in this method's own order, so
        // this call must keep matching AuthApi.handleSecondAction.
        AuthApi.handleSecondAction(getView().getAct(), token, userId, randCode, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (getView() != null) {
                    getView().onStateReset();
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
