/*
 * Starts the BqsDF device-data collection SDK and passes its token to a listener that the caller
 * supplies. initSDK_TWO registers an SDK callback, configures and initializes the SDK, triggers
 * one collection, and then reads the token at once. The listener can therefore be called twice:
 * once synchronously and again from onSuccess. Failures are only logged.
 */
package com.pridatra.app.bqs;

import android.content.Context;

import com.bqs.risk.df.android.BqsDF;
import com.bqs.risk.df.android.BqsParams;
import com.bqs.risk.df.android.OnBqsDFListener;
import com.pridatra.app.util.LogUtils2;

import java.io.Serializable;

public class BqsUtils {

    /**
     * 白骑士SDK
     */
    public static void initSDK_TWO(final Context context, final TokenListener listener) {
        BqsDF.getInstance().setOnBqsDFListener(new OnBqsDFListener() {
            @Override
            public void onSuccess(String tokenKey) {
                LogUtils2.debug("白骑士SDK采集设备信息成功 tokenkey=" + tokenKey);
                // The listener may be null, and then the token is only logged.
                if (listener != null) {
                    listener.doUpdateToken(tokenKey);
                }
            }

            @Override
            public void onFailure(String resultCode, String errorType) {
                LogUtils2.debug("白骑士SDK采集设备信息失败 resultCode=" + resultCode+" resultDesc="+errorType);
            }
        });

        BqsParams bqsParams = new BqsParams();
        // 设置普通参数(商户号/租赁公司id，需要与白骑士合作时分配的商户号/租赁公司id保持一致)
        bqsParams.setPartnerId("PARTNER_ID_PLACEHOLDER");
        // 设置测试环境
        bqsParams.setTestingEnv(false);
        // 设置是否采集已安装应用列表
        bqsParams.setGatherInstalledApp(true);
        // 设置是否采集短信信息条数
        bqsParams.setGatherSMSCount(true);
        // 初始化
        BqsDF.getInstance().initialize(context, bqsParams);
        // 采集一次设备数据
        BqsDF.getInstance().commitLocation();
        // 获取tokenKey
        String tokenKey = BqsDF.getInstance().getTokenKey();
        // The token read just above is forwarded without waiting for onSuccess, which forwards its
        // own token when collection completes.
        if (listener != null) {
            listener.doUpdateToken(tokenKey);
        }
        LogUtils2.debug("白骑士SDK采集设备信息成功 tokenkey=" + tokenKey);
    }

    private void initSDK_ONE() {
    }

    public interface TokenListener {
        void doUpdateToken(String tokenKey);
    }

    /**
     * Serializable holder for a single token string.
     */
    public static class data implements Serializable {
        public String token;

        public data() {
        }

        public data(String token) {
            this.token = token;
        }

    }
}
