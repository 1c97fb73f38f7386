// Stand-in for the not-served JD Pay SDK (com.jdpaysdk.author, not served on Maven Central), under the obfuscated name the app calls: no payment is made; the activity gets back request 100, result 1024, "jdpay_Result" = user cancelled.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class a_2 {

    private static final int REQUEST_CODE = 100;
    private static final int RESULT_CODE = 1024;

    /** Pays (orderId, merchantId, appId, signData); the result arrives in activity.onActivityResult. */
    public void a(final Activity activity, String orderId, String merchantId, String appId, String signData) {
        final Intent data = new Intent().putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\"}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod(
                            "onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, RESULT_CODE, data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
