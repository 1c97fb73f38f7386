package com.pridatra.mall.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 系统通知开关：查询、跳转到应用的通知设置页
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /**
     * @return 是否打开了设置页
     */
    public static boolean openNotificationSetting(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 部分系统没有通知设置页，退回应用详情页
            try {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)));
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }
}
