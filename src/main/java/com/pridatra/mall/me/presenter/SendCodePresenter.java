/*
 * Requests a random code for a phone number and ID card and shows the returned code on a
 * MessageActionView. The view must be attached when the request starts, and errors are toasted
 * even if it later detaches.
 */
package com.pridatra.mall.me.presenter;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.me.view.contract.MessageActionView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：获取随机码
 */
public class SendCodePresenter extends BaseMePresenter<MessageActionView> {

    public SendCodePresenter(MessageActionView view) {
        super(view);
    }

    public void requestRandCode(final String bizType, String phoneNum, String idcard) {
        AuthApi.requestRandCode(getView().getAct(), bizType, phoneNum, idcard, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if (getView() != null) {
                    // The payload's string form is parsed as JSON and its randCode field is shown.
                    // An empty string skips this. A malformed payload or a missing randCode throws
                    // JSONException, which is only logged, so the view gets nothing.
                    String dataStr = data.data.toString();
                    if (StringUtils.isNotEmpty(dataStr)) {
                        try {
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(dataStr);
                            getView().showTip(jsonObject.getString("randCode"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }
}
