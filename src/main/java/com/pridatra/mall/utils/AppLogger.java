/*
 * Writes Android log lines at a chosen level and prefixes the untagged variants with the calling
 * class, method and line. Each public entry point except infoWithPackageTag checks the static
 * enabled switch. Tag and text then go to printChunked, which splits long text before dispatchLog
 * maps the level to the matching Log call.
 */
package com.pridatra.mall.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pridatra.mall.base.BaseApplication;

// Debug log with Autofill Tag
public class AppLogger {
    //set false to disable log
    public static boolean enabled = true;
    public static String TAG = "x_log";

    private static String getCallerTag() {
        StackTraceElement call = new Throwable().getStackTrace()[2];
        String clsName = call.getClassName();
        String clsShortName = clsName.substring(clsName.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", clsShortName, call.getMethodName(), call.getLineNumber());
        if (!TextUtils.isEmpty(TAG)) {
            tag = TAG + ":" + tag;
        }
        return tag;
    }

    public static void debug(String msg) {
        if (!enabled) {
            return;
        }
        printChunked(Log.DEBUG, getCallerTag(), msg);
    }

    public static void error(String msg) {
        if (!enabled) {
            return;
        }
        printChunked(Log.ERROR, getCallerTag(), msg);
    }

    public static void warn(String msg) {
        if (!enabled) {
            return;
        }
        printChunked(Log.WARN, getCallerTag(), msg);
    }

    public static void infoWithTag(String tag, String msg) {
        if (!enabled) {
            return;
        }
        printChunked(Log.INFO, tag, msg);
    }

    public static void warnWithTag(String tag, String msg) {
        if (!enabled) {
            return;
        }
        printChunked(Log.WARN, tag, msg);
    }

    public static void errorWithTag(String tag, String msg) {
        if (!enabled) {
            return;
        }
        printChunked(Log.ERROR, tag, msg);
    }

    /**
     * Runs without checking enabled, and any exception from the application lookup or from logging
     * is dropped.
     */
    public static void infoWithPackageTag(String msg) {
        try {
            printChunked(Log.INFO, BaseApplication.getInstance().getPackageName(), msg);
        } catch (Exception e) {

        }
    }

    public static void printChunked(int level, String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Each piece is 2001 minus the tag length; with a 20-character tag, a 5000-character
        // message goes out as two 1981-character pieces through Log.i, and only the last 1038
        // characters use the requested level.
        int maxLogSize = 2001 - tag.length();
        while (msg.length() > maxLogSize) {
            Log.i(tag, msg.substring(0, maxLogSize));
            msg = msg.substring(maxLogSize);
        }
        dispatchLog(level, tag, msg);
    }

    /**
     * Levels other than the five handled here, such as Log.ASSERT, print nothing.
     */
    private static void dispatchLog(int level, String tag, String msg) {
        switch (level) {
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
        }
    }
}
