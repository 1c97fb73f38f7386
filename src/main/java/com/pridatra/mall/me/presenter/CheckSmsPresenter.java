/*
 * Requests and verifies SMS codes through AuthApi and shows the outcome on a NoticeView. Both
 * methods read the activity from the view before sending, so a view must be attached at call time.
 * Responses reach the view only if it is still attached, while errors become a toast either way.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.me.view.contract.NoticeView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CheckSmsResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 描述：发送验证码
 */
public class CheckSmsPresenter extends BaseMePresenter<NoticeView> {

    public CheckSmsPresenter(NoticeView view) {
        super(view);
    }

    public void requestSmsCode(String bizType, String phoneNum) {
        AuthApi.requestSmsCode(getView().getAct(), bizType, phoneNum, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // Both the notice and the toast are skipped when the response has no data payload;
                // otherwise the payload is shown through its toString, whatever type it has.
                if (getView() != null && data.data != null) {
                    getView().showNotice(data.data.toString());
                    ToastUtils.showLongToast(data.message);
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    public void verifySmsCode(String phoneNum, String code) {
        AuthApi.verifySmsCode(getView().getAct(), phoneNum, code, new BaseRequestAgent.ResponseListener<CheckSmsResponse>() {
            @Override
            public void onSuccess(CheckSmsResponse response) {
                handleResponse(response);
            }

            private void handleResponse(CheckSmsResponse response) {
                if (getView() != null) {
                    // The skip flag picks the view method: true shows randCode as a warning, false
                    // shows it as a notice, and the server message is toasted in both cases;
                    // response.data must be present.
                    if (response.data.skip) {
                        getView().showWarning(response.data.randCode);
                    } else {
                        getView().showNotice(response.data.randCode);
                    }
                    ToastUtils.showLongToast(response.message);
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
