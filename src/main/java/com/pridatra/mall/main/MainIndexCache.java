/*
 * Keeps one copy of the main index response as raw text in private SharedPreferences, and
 * prefetches it through AuthApi. preloadIndexCache marks the cache ready when its request succeeds
 * or fails, or at once when no token was obtained. isCacheReady lets callers wait for that point
 * before reading getCachedIndexData.
 */
package com.pridatra.mall.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.IndexResponseNew;
import com.pridatra.mall.utils.UserManager;

public class MainIndexCache {

    /**
     * Static for the whole process. Ready means preloading ended, not that data was saved, so it
     * is also true after a failed fetch.
     */
    private static boolean cacheReady = false;

    public static String getCachedIndexData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("mainIndex", Context.MODE_PRIVATE);
        // Null until something has been saved.
        String data = preferences.getString("mainIndexCacheData", null);
        return data;
    }

    public static void saveCachedIndexData(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences("mainIndex", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mainIndexCacheData", data);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    public static void preloadIndexCache(boolean getTokenSuccess) {
        // After ready, calls return at once. While a request is in flight the flag is still false,
        // so a second call starts another request.
        if (cacheReady) {
            return;
        }
        if (!getTokenSuccess) {
            logInfo("首页优化cache", "获取缓存_结束_获取token失败");
            cacheReady = true;
            return;
        }
        logInfo("首页优化cache", "获取缓存_开始_网络请求");
        // AuthApi is passed a null context. The token and user id are read from UserManager at
        // call time.
        AuthApi.fetchMainIndex(null, "Android", "APP", UserManager.getInstance().getAccessToken(), UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                onIndexLoaded((IndexResponseNew) bean);
            }

            public void onIndexLoaded(IndexResponseNew irn) {
                cacheReady = true;
                // Saves the response's original text rather than the parsed bean. irn is used
                // without a null check.
                saveCachedIndexData(BaseApplication.getInstance(), irn.originResultString);
                logInfo("首页优化cache", "获取缓存_结束_成功");
            }

            @Override
            public void onError(BaseBean bean) {
                cacheReady = true;
                logInfo("首页优化cache", "获取缓存_结束_失败");
            }
        });
    }

    public static boolean isCacheReady() {
        return cacheReady;
    }

    /**
     * Both log methods have empty bodies, so every message passed to them is discarded.
     */
    public static final void logDebug(String t, String m) {
    }

    public static final void logInfo(String t, String m) {
    }

}
