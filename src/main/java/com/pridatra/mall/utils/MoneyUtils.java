package com.pridatra.mall.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 金额解析与显示（两位小数），非数字按 0 处理
 */
public class MoneyUtils {

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 还款金额：正数，最多两位小数
     */
    public static boolean isValidAmount(String amount) {
        return amount != null && amount.matches("^\\d+(\\.\\d{1,2})?$");
    }

    public static boolean isValidNumber(String number) {
        return number != null && number.matches("^\\d+$");
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseMoney(String money) {
        return parseDouble(money);
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatMoney(double money) {
        return StringUtils.formatAmount(money);
    }

    public static String formatMoney(String money) {
        return StringUtils.formatAmount(money);
    }

    public static String formatPrice(String price) {
        return StringUtils.formatAmount(price);
    }

    /**
     * 毫秒时间戳 → yyyy-MM-dd；不是数字的原样返回
     */
    public static String formatDate(String millis) {
        if (!isValidNumber(millis)) {
            return millis == null ? "" : millis;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}
