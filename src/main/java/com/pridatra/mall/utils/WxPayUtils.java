/*
 * Gives the app one lazily created WeChat IWXAPI, registered with WX_APP_ID, and starts Alipay
 * payments. startAlipayPay runs the blocking PayTask.payV2 call on a new AlipayThread. That thread
 * reads resultStatus from the result map and posts the matching PayCallback method to the main
 * looper, so the caller's callback always runs on the UI thread.
 */
package com.pridatra.mall.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.pridatra.mall.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 第三方支付入口：微信 IWXAPI（支付结果回调 WXPayEntryActivity 用）与支付宝支付
 */
public class WxPayUtils {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI wxApi;

    /**
     * Synchronized so two threads can't both see null and create two instances. The first call
     * creates and registers the API; later calls return that same object.
     */
    public static synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * 子线程调起支付宝，结果回到主线程
     */
    public static void startAlipayPay(Activity activity, String orderInfo, AlipayThread.PayCallback callback) {
        new AlipayThread(activity, orderInfo, callback).start();
    }

    public static class AlipayThread extends Thread {

        /** 支付宝 resultStatus：9000 成功，6001 用户取消，其他失败 */
        public interface PayCallback {
            void onSuccess();

            void onFailure();

            void onCancel();
        }

        private final Activity activity;
        private final String orderInfo;
        private final PayCallback callback;

        AlipayThread(Activity activity, String orderInfo, PayCallback callback) {
            this.activity = activity;
            this.orderInfo = orderInfo;
            this.callback = callback;
        }

        @Override
        public void run() {
            // payV2 blocks until the Alipay flow ends, which is why it runs on this worker thread
            // and not the main one.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // A null map leaves status null, which matches neither code below and so ends in
            // onFailure.
            final String status = result == null ? null : result.get("resultStatus");
            // The callback is invoked from the posted Runnable, so callers can touch views in it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if ("9000".equals(status)) {
                        callback.onSuccess();
                    } else if ("6001".equals(status)) {
                        callback.onCancel();
                    } else {
                        callback.onFailure();
                    }
                }
            });
        }
    }
}
