package com.pridatra.mall.utils;

import android.content.Context;

/**
 * 登录后的资料上传（type 1 = 登录后）。AuthApi 与服务端没有这类上传接口，所以不采集、不发送任何数据。
 */
public class DataUploader {

    private final Context context;
    private final int type;

    public DataUploader(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void upload() {
        AppLogger.debug("DataUploader(" + type + "): no upload endpoint, nothing sent");
    }
}
