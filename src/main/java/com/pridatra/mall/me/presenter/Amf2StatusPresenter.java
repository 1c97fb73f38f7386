/*
 * Fetches a status record for the signed-in user and hands its data to the view. loadAmf2Status
 * reads the user id and token from UserManager and sends them to AuthApi.getAmf2Status with a null
 * first argument. The listener passes the reply to showAmf2Status only when the reply and its data
 * are non-null; otherwise nothing is shown.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.Amf2StatusView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.Amf2StatusResponse;
import com.pridatra.mall.utils.UserManager;

public class Amf2StatusPresenter extends BasePresenter<Amf2StatusView> {

    public Amf2StatusPresenter(Amf2StatusView view) {
        super(view);
    }

    public void loadAmf2Status() {
        String userID = UserManager.getInstance().getUserId();
        String token = UserManager.getInstance().getToken();
        AuthApi.getAmf2Status(null, userID, token, new BaseRequestAgent.ResponseListener<Amf2StatusResponse>() {
            @Override
            public void onSuccess(Amf2StatusResponse amf2StatusResponse) {
                handleResponse(amf2StatusResponse);
            }

            @Override
            public void onError(BaseBean failure) {
            }

            private void handleResponse (Amf2StatusResponse amf2StatusResponse) {
                // Either a null reply or a reply without data leaves the view untouched.
                if (amf2StatusResponse != null && amf2StatusResponse.data != null) {
                    getView().showAmf2Status(amf2StatusResponse.data);
                }
            }
        });
    }
}
