/*
 * Submits an account registration. register encodes the password with PasswordEncoder, then sends
 * it with the login name, the verification code and the two referral values. Success calls
 * onReload2 on the view; failure shows the common error toast.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.ReloadView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.RegisterResponse;
import com.pridatra.mall.utils.PasswordEncoder;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 账号注册
 */
public class RegisterPresenter extends BasePresenter<ReloadView> {

    public RegisterPresenter(ReloadView view) {
        super(view);
    }

    public void register(String loginName, String verifyCode, String referrer, String refereeCode,
                         String loginPwd, String repwd) {
        // The plain password argument is replaced by its encoded form before AuthApi.register is
        // called, so the request carries only the encoded value.
        loginPwd = PasswordEncoder.encode(loginPwd);
        AuthApi.register(getView().getAct(), loginName, verifyCode, loginPwd, referrer, refereeCode,
                new BaseRequestAgent.ResponseListener<RegisterResponse>() {
                    @Override
                    public void onSuccess(RegisterResponse registerResponse) {
                        handleResponse(registerResponse);
                    }

                    @Override
                    public void onError(BaseBean failure) {
                        CommonLoadingView.showErrorToast(failure);
                    }

                    // The contents of the reply are not read; reaching onSuccess is enough to
                    // trigger onReload2.
                    private void handleResponse(RegisterResponse registerResponse) {
                        if (getView() != null) {
                            getView().onReload2();
                        }
                    }
                });
    }
}
