/*
 * Reads phone details for the shared request headers: the OS release, manufacturer and model come
 * from Build, and the carrier name comes from the TelephonyManager.
 */
package com.pridatra.app.common.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 公共请求头中的手机信息
 */
public class DeviceUtils {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneMarker() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 运营商名称，无SIM卡时为空字符串
     */
    public static String getPhoneOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service also gives an empty string.
        return tm == null ? "" : tm.getSimOperatorName();
    }
}
