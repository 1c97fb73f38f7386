// Stand-in for the not-served SwiftPass WeChat-pay plugin (com.switfpass.pay, not served on Maven Central): no WeChat here, so the payment is never made and the app is told the user came back unpaid (its PAY_CANCEL_ACTION broadcast, as its WXPayEntryActivity sends on a WeChat cancel).
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(final Activity activity, RequestMsg msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.sendBroadcast(new Intent("PAY_CANCEL_ACTION").setPackage(activity.getPackageName()));
            }
        });
    }
}
