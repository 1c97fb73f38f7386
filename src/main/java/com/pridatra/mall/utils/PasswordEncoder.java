package com.pridatra.mall.utils;

import java.util.Locale;

/**
 * 登录/交易密码加密：UTF-8 的 MD5，大写十六进制；失败返回空串
 */
public class PasswordEncoder {

    public static String encode(String password) {
        return Md5Utils.md5(password).toUpperCase(Locale.US);
    }
}
