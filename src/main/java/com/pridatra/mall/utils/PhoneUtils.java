package com.pridatra.mall.utils;

/**
 * 手机号校验：11位，1开头，第二位3-9
 */
public class PhoneUtils {

    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
