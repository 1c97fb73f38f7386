/*
 * Preference key names that end with the app version code, so each installed version reads and
 * writes its own values and a new version starts from the defaults.
 */
package com.pridatra.mall.utils.preference;

import com.pridatra.mall.utils.AppUtils;

public interface SpKeys {
    /**
     * 带版本号
     */
    String WELCOME_KEY = "SP_WELCOM_" + AppUtils.getVersionCode();
    /**
     * 携带版本号
     */
    String DOWNLOAD_APK_FLAG_KEY = "DOWNLOAD_APK_FLAG" + AppUtils.getVersionCode();
    /**
     * 携带版本号
     */
    String LAST_APK_UPDATE_DIALOG_TIME_KEY = "LAST_APK_UPDATE_DIALOG_SHOW_TIME" + AppUtils.getVersionCode();
}
