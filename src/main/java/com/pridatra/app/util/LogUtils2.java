/*
 * Debug logging that prefixes each message with the tag and the caller's location, and splits long
 * messages into pieces that fit the log line limit. The enabled flag turns debug output off.
 */
package com.pridatra.app.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志相关工具类
 *
 */
public class LogUtils2 {

    /**
     * 全局默认tag
     */
    public static String tag = "x_log";
    public static boolean enabled = true;

    /**
     * 获得调用者信息
     *
     * @return 调用者信息
     */
    private static String getCallerInfo() {
        // Index 2 skips this method and debug, which gives debug's caller. Calling getCallerInfo
        // from any other depth would report the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String detail = String.format("%s.%s(L:%d)",
                className, caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(tag)) detail = tag + ":" + detail;
        return detail;
    }

    public static void debug(String msg) {
        if (!enabled) {
            return;
        }
        logChunked(Log.DEBUG, getCallerInfo(), msg);
    }

    /**
     * 将大数据的log分割输出
     *
     * @param logLevel 日志级别
     * @param tag      显示的tag
     * @param msg      日志正文
     */
    public static void logChunked(int logLevel, String tag, String msg) {
        if (TextUtils.isEmpty(msg)) return;

        // The chunk length shrinks as the tag grows. With a 40-character tag it is 1961, so a
        // 5000-character message goes out as two 1961-character Log.i lines followed by a
        // 1078-character line at the requested level.
        final int CHUNK_SIZE = 2001 - tag.length();
        // 超过最大显示范围则进行分割
        while (msg.length() > CHUNK_SIZE) {
            Log.i(tag, msg.substring(0, CHUNK_SIZE));
            msg = msg.substring(CHUNK_SIZE);
        }
        logByLevel(logLevel, tag, msg);
    }

    private static void logByLevel(int logLevel, String tag, String msg) {
        // Levels other than these five, such as Log.ASSERT, are dropped without output.
        switch (logLevel) {
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
        }
    }
}
