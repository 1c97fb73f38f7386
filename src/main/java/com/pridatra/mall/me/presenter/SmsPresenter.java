/*
 * Sends and checks SMS verification codes for a phone number. sendSmsCode passes the mobile number
 * and captcha to AuthApi.sendSmsCode and, on success, returns the same number to the view through
 * showSmsError. verifySmsCode sends the number, code, captcha and token, then passes the caller's
 * token with the reply data to showSmsResult. Failures in both calls show the common error toast.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.CheckSmsView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CheckSmsResponse;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class SmsPresenter extends BasePresenter<CheckSmsView> {

    public SmsPresenter(CheckSmsView view) {
        super(view);
    }

    public void sendSmsCode(final String mobile, String captcha) {

        AuthApi.sendSmsCode(getView().getAct(), mobile, captcha, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean s) {
                // A successful send is reported through showSmsError, which carries the number the
                // code was sent to.
                if (getView() != null) {
                    getView().showSmsError(mobile);
                }
            }

            @Override
            public void onError(BaseBean s) {
                CommonLoadingView.showErrorToast(s);
            }
        });
    }

    public void verifySmsCode(String phoneNum, String smsCode, String captcha, final String token) {

        AuthApi.checkSmsCode(getView().getAct(), phoneNum, smsCode, captcha, token, new BaseRequestAgent.ResponseListener<CheckSmsResponse>() {
            @Override
            public void onSuccess(CheckSmsResponse checkSmsResponse) {
                handleResponse(checkSmsResponse);
            }

            @Override
            public void onError(BaseBean s) {
                CommonLoadingView.showErrorToast(s);
            }

            private void handleResponse(CheckSmsResponse checkSmsResponse) {
                if (getView() != null) {
                    // The token comes from the caller's argument, not from the reply; the reply's
                    // data is passed on without a null check.
                    getView().showSmsResult(token, checkSmsResponse.data);
                }
            }
        });
    }
}
