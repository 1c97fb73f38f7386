package com.pridatra.app.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridatra.app.architecture.GlobalContext;

/**
 * 偏好设置基类
 *
 */

public abstract class BasePreferences {
    /**
     * Needs GlobalContext.setApplication to have run; otherwise getApplication() is null and this
     * throws.
     */
    private synchronized SharedPreferences getPrefs() {
        return GlobalContext.getApplication().getApplicationContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    /***
     * 获取偏好名
     */
    public abstract String getPrefsName();

    /**
     * 存储String
     *
     * @param name  偏好名
     * @param value 值
     */
    public void putString2(String name, String value) {
        // commit() writes synchronously and blocks the calling thread until the write is done.
        getPrefs().edit().putString(name, value).commit();
    }

    /**
     * 获取String默认值
     *
     * @param name 偏好名
     * @return String
     */
    public String getStringOrDefault(String name, String defaultValue) {
        return getPrefs().getString(name, defaultValue);
    }

    /**
     * 获取boolean
     *
     * @param name          偏好名
     * @param defaultValue 默认值
     * @return boolean
     */
    public boolean getBooleanOrDefault(String name, boolean defaultValue) {
        return getPrefs().getBoolean(name, defaultValue);
    }

    /**
     * 获取String默认值
     *
     * @param name 偏好名
     * @return String
     */
    public String getString2(String name) {
        // An absent key comes back as "", never null.
        return getStringOrDefault(name, "");
    }

    /**
     * 获取boolean
     *
     * @param name 偏好名
     * @return boolean
     */
    public boolean getBoolean2(String name) {
        // An absent key comes back as false.
        return getBooleanOrDefault(name, false);
    }

}
