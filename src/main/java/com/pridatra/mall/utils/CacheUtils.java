/*
 * Measures and clears one cache folder chosen by getCacheDir2. That folder is the external cache
 * when storage is mounted or not removable, and the internal cache otherwise. clearCache also
 * removes all WebView cookies and shows a toast. getCacheSize formats the same folder's size for
 * display, so both methods always work on the same directory.
 */
package com.pridatra.mall.utils;

import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pridatra.mall.base.BaseApplication;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    public static void clearCache() {
        try {
            /**删除系统的缓存文件**/
            CacheFileUtils.clearFolder(getCacheDir2());
            //清理所有cookie
            CookieSyncManager.createInstance(BaseApplication.getInstance());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            // Reached only when every step above succeeded; any exception skips the toast and is
            // only printed.
            ToastUtils.showLongToast("清除缓存成功");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCacheSize() {
        String result = "";
        try {
            long systemCache = 0;
            File cacheSystemFile = getCacheDir2();
            systemCache = CacheFileUtils.getFolderSize(cacheSystemFile);
            long cacheSize = systemCache;
            // Sizes under 1 MB leave the result as "". For example, 1572864 bytes / 1048576 = 1.5
            // gives "1.5 M", and anything of 1024³ bytes or more is shown in G.
            if (cacheSize >= 1024 * 1024 && cacheSize < 1024 * 1024 * 1024) {
                double cacheMegas = (double) cacheSize / (1024.00 * 1024.00);
                result = new BigDecimal(cacheMegas).setScale(1, BigDecimal.ROUND_HALF_UP) + " M";
            } else if (cacheSize >= 1024 * 1024 * 1024) {
                double cacheGigas = (double) cacheSize / (1024.00 * 1024.00 * 1024.00);
                result = new BigDecimal(cacheGigas).setScale(1, BigDecimal.ROUND_HALF_UP) + " G";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取缓存目录 File
     *
     * @return
     */
    public static File getCacheDir2() {
        // An app cache on built-in, non-removable storage is used even when it is not reported as
        // mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            return BaseApplication.getInstance().getExternalCacheDir();
        }
        return BaseApplication.getInstance().getCacheDir();
    }
}
