/*
 * Shows toasts from any thread by posting to the main looper. It reuses a single static Toast, so
 * a new message replaces the text of the one on screen instead of queueing another. Every public
 * method uses the application context.
 */
package com.pridatra.mall.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridatra.mall.base.BaseApplication;

public class ToastUtils {

    /**
     * Created on the first display and only updated afterwards; since it is public, other code can
     * also read or replace it.
     */
    public static Toast toast;

    public static void showLongToast(String message){
        showToast(BaseApplication.getInstance(), message, 3000);
    }

    public static void showLongToastRes(int id){
        showLongToast(BaseApplication.getInstance().getResources().getString(id));
    }

    public static void showShortToast(String message){
        showToast(BaseApplication.getInstance(), message, Toast.LENGTH_LONG);
    }


    private static void showToast(final Context context, final String message, final int duration){
        if (context == null || TextUtils.isEmpty(message))
            return;
        // Posting to the main looper lets callers on worker threads show toasts; the Toast is then
        // created and changed only on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null)
                    return;
                // On reuse, the text and duration of the existing instance are changed before
                // show, so rapid calls update one toast.
                if (toast == null){
                    toast = Toast.makeText(context, message, duration);
                }else{
                    toast.setText(message);
                    toast.setDuration(duration);
                }
                toast.show();
            }
        });
    }
}
