package com.pridatra.app.net;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.AuthApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备 token：启动时向服务器申请，之后由 getToken() 读取。
 */
public class TokenManager {

    private static String token;

    public interface TokenListener {
        /** result is false when the token could not be fetched. */
        void afterRequest(boolean result);
    }

    public static String getToken() {
        return token;
    }

    /** Asks the server for a device token; oldToken is the one to renew, "" for none. */
    public static void requestToken(final TokenListener listener, String oldToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", oldToken);
        BaseRequestAgent.post(AuthApi.DEVICE_TOKEN, params, BaseBean.class,
                new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        token = (String) response.data;
                        listener.afterRequest(true);
                    }

                    @Override
                    public void onError(BaseBean error) {
                        listener.afterRequest(false);
                    }
                });
    }
}
