package com.pridatra.mall.utils;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 上报已捕获的异常（Bugly）
 */
public class CrashUtils {

    public static void postThrowable(Throwable throwable) {
        AppLogger.error(String.valueOf(throwable));
        CrashReport.postCatchedException(throwable);
    }

    public static void postException(String message) {
        postThrowable(new Exception(message));
    }
}
