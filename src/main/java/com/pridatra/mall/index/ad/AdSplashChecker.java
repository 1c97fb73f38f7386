/*
 * Decides whether the splash ad may show, using stored settings and the file system.
 */
package com.pridatra.mall.index.ad;

import com.pridatra.mall.model.bean.response.AdSplashResponse;
import com.pridatra.mall.utils.preference.AppSettings;

import java.io.File;

/**
 * 启动页广告：缓存的广告已启用且图片已下载到本地时才展示
 */
public class AdSplashChecker {

    public static boolean isAdEnabled() {
        AdSplashResponse ad = AppSettings.getAdSplashImage();
        // The null check short-circuits before enableAd or the file lookup runs.
        return ad != null && ad.enableAd() && new File(AppSettings.getAdSplashPath()).exists();
    }
}
