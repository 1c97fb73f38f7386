/*
 * Maps a network-layer throwable to a user-facing Chinese message. A QkNetError keeps its own
 * message and a ConnectException gets a check-the-network prompt. Anything else, or an empty
 * message, falls back to a generic server-error text.
 */
package com.pridatra.app.net.retrofit;

import android.text.TextUtils;

import java.net.ConnectException;

import retrofit2.HttpException;

public class NetErrorMessages {

    public static String getErrorMessage(Throwable e) {
        String errorMsg = null;
        if (e instanceof QkNetError) {
            errorMsg = e.getMessage();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 404 || (httpException.code() > 500 && httpException.code() <= 500)) {
                errorMsg = "服务器出错了";
            }
        } else if (e instanceof ConnectException) {
            errorMsg = "请检查网络连接";
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "服务器出错了";
        }
        return errorMsg;
    }
}
