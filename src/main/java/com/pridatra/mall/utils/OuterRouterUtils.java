package com.pridatra.mall.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 外部链接唤起（如 scheme://host?type=11&value=xxx&extra=yyy）携带的路由：
 * 返回含 "type"、"value"、"extra" 的 Bundle，交给 UrlRouter.navigate；没有路由时返回 null
 */
public class OuterRouterUtils {

    public static Bundle parseRouterIntent(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || uri.isOpaque() || TextUtils.isEmpty(uri.getQueryParameter("type"))) {
            return null;
        }
        Bundle router = new Bundle();
        router.putString("type", uri.getQueryParameter("type"));
        router.putString("value", StringUtils.nullToEmpty(uri.getQueryParameter("value")));
        router.putString("extra", StringUtils.nullToEmpty(uri.getQueryParameter("extra")));
        return router;
    }
}
