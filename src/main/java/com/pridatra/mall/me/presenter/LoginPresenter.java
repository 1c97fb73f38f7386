/*
 * Logs a user in with a name, a password and risk data. The risk object is turned into a JSON
 * string, and the device's JPush registration id is read from the view's activity. The same
 * credentials are then sent twice: once through a Retrofit LoginApi observable subscribed on the
 * IO scheduler and observed on the main thread, and once through the Volley AuthApi.login. Both
 * paths pass non-null response data to the view's showLogin, so a login can reach the view through
 * either callback or both.
 */
package com.pridatra.mall.me.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.net.retrofit.NetErrorMessages;
import com.pridatra.app.net.retrofit.RetrofitManager;
import com.pridatra.app.risk.RiskInfo;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.api.LoginApi;
import com.pridatra.mall.me.view.contract.LoginView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.LoginResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录
 */
@NBSInstrumented
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String loginName, String loginPwd, RiskInfo risk) {
        Gson gson = new Gson();
        // The serialized risk object is sent as a string field in both requests.
        String riskInfoString = !(gson instanceof Gson) ? gson.toJson(risk)
                : NBSGsonInstrumentation.toJson((Gson) gson, risk);

        FragmentActivity activity = null;
        String registrationID = null;
        // The view is read once here. With no view attached, activity and registrationID stay null
        // and both requests are still sent with those null values.
        LoginView view = getView();
        if (view != null) {
            activity = view.getAct();
            registrationID = JPushInterface.getRegistrationID(view.getAct());
        }

        // 以Retrofit方式登录
        Observable<LoginResponse> retrofitObservable = RetrofitManager.getInstance()
                .getService(LoginApi.class)
                .login(AppSettings.getUuid(), loginName, loginPwd, registrationID, riskInfoString);
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // callbacks can update the view directly.
        retrofitObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // onSubscribe runs when subscribe is called, before the request is sent,
                        // so the loading indicator covers the whole Retrofit call.
                        if (view != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        handleLoginResponse(loginResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden on failure only when a view was present when login
                        // began.
                        if (view != null) {
                            getView().hideLoading();
                            NetErrorMessages.getErrorMessage(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Loading is always hidden. A response with null data does not reach
                    // showLogin.
                    private void handleLoginResponse(LoginResponse loginResponse) {
                        if (view != null) {
                            getView().hideLoading();
                        }
                        if (view != null && loginResponse != null && loginResponse.data != null) {
                            view.showLogin(loginResponse.data);
                        }
                    }
                });

        // 以Volley方式登录
        AuthApi.login(activity, loginName, loginPwd, riskInfoString, registrationID,
                new BaseRequestAgent.ResponseListener<LoginResponse>() {

                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        handleLoginResponse(loginResponse);
                    }

                    @Override
                    public void onError(BaseBean failure) {
                        // After the common error toast, a non-empty server message is also shown
                        // as a long toast; an empty message ends here.
                        CommonLoadingView.showErrorToast(failure);

                        if (TextUtils.isEmpty(failure.message)) {
                            return;
                        }

                        // 显示Toast后台信息
                        ToastUtils.showLongToast(failure.message);
                    }

                    // Uses the same null checks as the Retrofit path but does not change the
                    // loading indicator.
                    private void handleLoginResponse(LoginResponse loginResponse) {
                        if (view != null && loginResponse != null && loginResponse.data != null) {
                            view.showLogin(loginResponse.data);
                        }
                    }
                });
    }
}
