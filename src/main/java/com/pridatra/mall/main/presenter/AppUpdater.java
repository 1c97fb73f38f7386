/*
 * Asks the server whether a new APK exists and starts the download through ApkDownloader. A
 * non-forced update is offered only when at least frequency days have passed since it was last
 * offered; a forced one always starts; both record that an update is needed.
 */
package com.pridatra.mall.main.presenter;

import android.app.Activity;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.ApkUgradeResponse;
import com.pridatra.mall.utils.ApkDownloader;
import com.pridatra.mall.utils.DateUtils2;
import com.pridatra.mall.utils.preference.AppSettings;

import java.util.Date;

public class AppUpdater {

    /**
     * Replaced on every successful response; cancelDownload acts on the latest one.
     */
    ApkDownloader downloader = null;

    public void checkUpdate(Activity activity) {
        //获取是否需要更新的接口
        AuthApi.checkApkUpdate((Activity) null, new BaseRequestAgent.ResponseListener<ApkUgradeResponse>() {
            @Override
            public void onSuccess(ApkUgradeResponse baseBean) {
                handleResponse((ApkUgradeResponse) baseBean);
            }

            @Override
            public void onError(BaseBean baseBean) {

            }

            public void handleResponse(ApkUgradeResponse response) {
                downloader = new ApkDownloader();
                if (response.data.isUnforceUpdate()) {//非强制更新
                    //超过版本更新提示频率周期
                    long lastShowTime = AppSettings.getLastApkUpdateDialogTime();
                    // Example: offered 3 days ago with frequency 2: 3 >= 2, so the time is
                    // recorded and the download starts; after 1 day it is skipped.
                    if (DateUtils2.daysBetween(new Date(lastShowTime), new Date(System.currentTimeMillis())) >= response.data.frequency) {
                        //设置最后一次展示时间
                        AppSettings.setLastApkUpdateDialogTime(System.currentTimeMillis());
                        downloader.startDownload(activity, response.data);
                    }
                    // Set even when the offer was skipped by the frequency check.
                    AppSettings.setNeedUpdateApp(true);
                } else if (response.data.isForceUpdate()) { //强制更新, 不受版本更新提示频率控制
                    downloader.startDownload(activity, response.data);
                    AppSettings.setNeedUpdateApp(true);
                } else { //无需更新
                    AppSettings.setNeedUpdateApp(false);
                }
            }
        });
    }

    public void cancelDownload() {
        if (downloader != null) {
            downloader.cancel();
        }
    }

}
