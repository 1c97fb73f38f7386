/*
 * Registers a user and resets a password by phone number, and reports success to a RegisterView.
 * Both methods take the activity from the attached view and skip the view update if it has
 * detached by the time the response arrives. Errors are toasted regardless.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.RegisterView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.RegisterResponse;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class RegisterPresenter2 extends BasePresenter<RegisterView> {

    public RegisterPresenter2(RegisterView view) {
        super(view);
    }

    public void registerUser(String phoneNumber, String password, String authCode) {
        AuthApi.registerUser(getView().getAct(), phoneNumber, password, authCode, new BaseRequestAgent.ResponseListener<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse response) {
                handleResponse(response);
            }

            private void handleResponse(RegisterResponse response) {
                if (getView() != null) {
                    // showRegister receives only the response's data object.
                    getView().showRegister(response.data);
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    /**
     * The parameters arrive as authCode, confirmPassword but are passed to AuthApi as
     * confirmPassword, authCode, so this call must keep matching AuthApi.resetPassword's parameter
     * order.
     */
    public void resetPassword(String phoneNumber, String password, String authCode, String confirmPassword) {
        AuthApi.resetPassword(getView().getAct(), phoneNumber, password, confirmPassword, authCode, new BaseRequestAgent.ResponseListener<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse response) {
                handleResponse(response);
            }

            private void handleResponse(RegisterResponse response) {
                if (getView() != null) {
                    // A successful reset ignores the response body and only calls onRegisterStart.
                    getView().onRegisterStart();
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
