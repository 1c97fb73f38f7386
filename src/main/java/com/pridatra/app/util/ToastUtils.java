/*
 * Shows toasts from any thread using the Application from GlobalContext. Display is posted to the
 * main looper, and one shared Toast is reused, so a new message replaces the current toast's text
 * instead of queuing another toast.
 */
package com.pridatra.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridatra.app.architecture.GlobalContext;

/**
 * toast工具类
 *
 */

public class ToastUtils {

    public static Toast toast;

    public static void showShort(final String message) {
        showToast(GlobalContext.getApplication(), message, 3000);
    }

    public static void showLong(final String message) {
        showToast(GlobalContext.getApplication(), message, Toast.LENGTH_LONG);
    }

    private static void showToast(final Context context, final String message, final int LENGTH) {
        // Nothing is shown before GlobalContext has an Application, or when the message is null or
        // empty.
        if (context == null || TextUtils.isEmpty(message)){
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != context) {
                    if(toast == null) {
                        toast = Toast.makeText(context, message, LENGTH);
                    } else {
                        toast.setText(message);
                        toast.setDuration(LENGTH);
                    }
                    toast.show();
                }

            }
        });

    }

}
