/*
 * Handles sign-in for a LoginStatusView: password login with device risk data, SMS-code login, a
 * repeat login, and loading the auth banner after a login succeeds. Risk data is turned into JSON
 * with Gson and sent with the push registration id read from the application context. A successful
 * login shows the user data, starts the banner load, which stores its result in AppSettings, and
 * starts a DataUploader upload. Failures show an error toast and, when the server sent a message,
 * that message as a long toast as well.
 */
package com.pridatra.mall.me.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.LoginStatusView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.utils.DataUploader;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

@NBSInstrumented
public class LoginStatusPresenter extends BasePresenter<LoginStatusView> {

    public LoginStatusPresenter(LoginStatusView view) {
        super(view);
    }
    
    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void loginWithRiskInfo(final String username, String encryptPwd, RiskInfo riskInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(riskInfo);
        // The view is captured once here, so the callback reports to the view present at call
        // time, not to whatever getView() returns later. A null view still sends the request, with
        // a null activity.
        final LoginStatusView view = getView();
        // Here the risk JSON comes before the push registration id; loginWithCode passes them the
        // other way round.
        AuthApi.login(view != null ? view.getAct() : null, username, encryptPwd, json,
                JPushInterface.getRegistrationID(BaseApplication.getInstance().getBaseContext()),
                new BaseRequestAgent.ResponseListener<LoginResponse>() {

                    @Override
                    public void onSuccess(LoginResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(LoginResponse response) {
                        // Nothing happens on success unless view, response and response.data are
                        // all non-null. In that case showLogin runs before the banner load starts.
                        if (view != null && response != null && response.data != null) {
                            view.showLogin(response.data);
                            loadAuthBanner();
                            new DataUploader(BaseApplication.getInstance().getBaseContext(),
                                    1).upload();
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                        // An empty message stops after the common error toast. Otherwise the
                        // message is also shown as a long toast.
                        if (TextUtils.isEmpty(error.message)) {
                            return;
                        }

                        ToastUtils.showLongToast(error.message);
                    }
                });
    }

    public void loginAgain(String username, String encryptPwd) {
        final LoginStatusView view = getView();

        // The captured view supplies only the activity; the success callback looks up getView()
        // again.
        AuthApi.loginAgain(view != null ? view.getAct() : null, username, encryptPwd,
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        if (getView() != null) {
                            getView().onLoginAgain();
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    public void loginWithCode(String account, String pwd, String smsCode,
                              RiskInfo riskInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(riskInfo);

        // Unlike loginWithRiskInfo, this method looks up the view again in each callback instead
        // of capturing it.
        AuthApi.loginWithCode(getView() != null ? getView().getAct() : null,
                account, pwd, JPushInterface.getRegistrationID(BaseApplication.getInstance().getBaseContext()),
                json, smsCode, new BaseRequestAgent.ResponseListener<LoginResponse>() {

                    @Override
                    public void onSuccess(LoginResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(LoginResponse response) {
                        // A missing view or empty response stops here, so no banner load and no
                        // upload happen. When it does proceed, the banner load starts before
                        // showLogin.
                        if (getView() == null || response == null || response.data == null) {
                            return;
                        }

                        loadAuthBanner();

                        if (getView() != null) {
                            getView().showLogin(response.data);
                        }
                        new DataUploader(BaseApplication.getInstance().getBaseContext(),
                                1).upload();
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                        if (TextUtils.isEmpty(error.message)) {
                            return;
                        }

                        ToastUtils.showLongToast(error.message);
                    }
                });
    }

    public void loadAuthBanner() {
        // No activity is passed, so the request does not depend on any view. It uses whatever
        // token UserManager holds at call time.
        AuthApi.getAuthBannerLogin(null, UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener<AuthBannerLoginResponse>() {

            @Override
            public void onSuccess(AuthBannerLoginResponse response) {
                handleResponse(response);
            }

            public void handleResponse(AuthBannerLoginResponse response) {
                // A null response or null data leaves the stored banner setting unchanged.
                if (response != null && response.data != null) {
                    AppSettings.setAuthBannerLogin(response.data);
                }
            }

            @Override
            public void onError(BaseBean error) {
                // A failed banner load only shows the server message as a long toast, and the
                // stored setting is left untouched.
                ToastUtils.showLongToast(error.message);
            }
        });
    }

}
