/*
 * Stores one domain string under the key DOMAIN through the BasePreferences string helpers, in the
 * preference file named by getPrefsName().
 */
package com.pridatra.app.util.prefs;

import android.text.TextUtils;

/**
 * 开发环境设置：保存在"environment"偏好文件中的接口域名，未保存时使用正式环境
 */
public class EnvironmentManager extends BasePreferences {

    private static EnvironmentManager instance;

    private static final String KEY_DOMAIN = "DOMAIN";

    /**
     * Lazy and synchronized, so every caller shares one instance.
     */
    public static synchronized EnvironmentManager getInstance() {
        if (instance == null) {
            instance = new EnvironmentManager();
        }
        return instance;
    }

    /**
     * 空字符串表示未切换过环境
     */
    public String getSavedDomain() {
        return getString2(KEY_DOMAIN);
    }

    public void setDomain(String domain) {
        putString2(KEY_DOMAIN, domain);
    }

    /**
     * 在开发设置中切换过域名即视为测试环境
     */
    public boolean isTest() {
        // Any non-empty saved domain counts as test; null or "" does not.
        return !TextUtils.isEmpty(getSavedDomain());
    }

    @Override
    public String getPrefsName() {
        return "environment";
    }
}
