/*
 * Parses the integers on either side of a dash in strings like "12-25". It returns -1 for null or
 * empty input, and 0 when the wanted part is missing, empty or not an integer.
 */
package com.pridatra.mall.utils;

import android.text.TextUtils;

/**
 * @description: 支持一对数字的解析mm-yy
 */

public class PairParser {

    public static int parseSecondNumber(String str) {
        if (TextUtils.isEmpty(str))
            return -1;

        // split drops trailing empty strings, so "12-" yields one element and returns 0, while
        // "12-25" returns 25.
        String[] strings = str.split("-");

        if (strings.length < 2)
            return 0;
        String yandDigest = strings[1];

        if (TextUtils.isEmpty(yandDigest))
            return 0;
        try {
            return Integer.parseInt(yandDigest);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseFirstNumber(String str) {
        if (TextUtils.isEmpty(str))
            return -1;

        // "-" splits to an empty array, which hits the length check; "-25" gives an empty first
        // part, which also returns 0.
        String[] strings = str.split("-");

        if (strings.length < 1)
            return 0;
        String monthDigest = strings[0];
        if (TextUtils.isEmpty(monthDigest))
            return 0;
        try {
            return Integer.parseInt(monthDigest);
        } catch (Exception e) {
            return 0;
        }
    }
}
