/*
 * Returns the channel name from the "UMENG_CHANNEL" manifest meta-data, then caches it in
 * AppSettings so later calls skip the PackageManager lookup.
 */
package com.pridatra.mall.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.utils.preference.AppSettings;

public class ChannelUtils {


    public static String getChannel() {

        String channel = "";

        try {
            // An empty cached value counts as absent, so the lookup repeats until a non-empty
            // channel is stored.
            if (hasCachedChannel()) {
                channel = AppSettings.getAppChannel();
                return channel;
            }

            String pkgName = BaseApplication.getInstance().getPackageName();
            ApplicationInfo appInfo = BaseApplication.getInstance().getPackageManager()
                    .getApplicationInfo(pkgName,
                            PackageManager.GET_META_DATA);
            // If the app has no meta-data at all, this throws and "" is returned; a missing key
            // yields null, which is stored and returned.
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            AppSettings.setAppChannel(channel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channel;
    }

    private static boolean hasCachedChannel() {

        return StringUtils.isNotEmpty(AppSettings.getAppChannel());
    }

}
