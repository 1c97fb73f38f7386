/*
 * Loads a list of Province entries for a key, first from a JSON file saved on the device and then
 * from the network when that copy is unreadable, empty or was not refreshed today. loadAddressData
 * reads and parses the file on a worker thread and hands the result to the UI thread.
 * fetchAddressData requests fresh data. On success it rewrites the file and stores today's date
 * under "areaTime" or "addressTime". That stored date is the only state the two methods share, and
 * a refresh is skipped once it equals today's date.
 */
package com.pridatra.mall.utils;

import android.app.Activity;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.Province;
import com.pridatra.mall.utils.preference.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 地址加载
 * 保存地址数据到json文件
 * 每天更新一次选项
 */

public class AddressLoader {

    /**
     * onSuccess can fire twice for one load: first with an empty list from the file, then with the
     * network list. onFail can also follow an earlier onSuccess.
     */
    public interface AddressCallback {
        void onSuccess(ArrayList<Province> result);

        void onFail();
    }

    /**
     * @param activity 避免初始加载本地数据还未返回,结束了当前Activity
     * @param callback 加载成功回调
     * @param key      加载的数据类型
     */
    public static void loadAddressData(final Activity activity, final String key, final AddressCallback callback) {

        // "area_json" maps to "areaTime" and every other key maps to "addressTime";
        // fetchAddressData repeats this mapping when it saves the date.
        final String timeSaveKey = key.equals("area_json") ? "areaTime" : "addressTime";

        // Read once, before the worker thread starts; the "" default applies when no refresh date
        // has been stored yet.
        final String cachedTime = AppSettings.getPrefs().getString(timeSaveKey, "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing file or malformed JSON throws here and goes to the catch below,
                    // which goes straight to the network.
                    final ArrayList<Province> result = new Gson().fromJson(StringUtils.readJsonFile(BaseApplication.getInstance(), key), new TypeToken<List<Province>>() {
                    }.getType());


                    // Drops the result if the activity finished while the file was being read, so
                    // no callback reaches a closed screen.
                    if (activity == null || activity.isFinishing()) return;

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }

                            // With a non-empty cache the fetch gets a null callback, so the screen
                            // keeps the cached list and the new data is only saved. With an empty
                            // cache the callback is passed on, so the screen receives the network
                            // list.
                            if (!cachedTime.equals(DateUtils2.currentDate())) {
                                if (AppUtils.isNotEmpty(result)) {
                                    fetchAddressData(null, key);
                                } else {
                                    fetchAddressData(callback, key);
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    if (activity == null || activity.isFinishing()) return;
                    // When the file could not be read, the network list or onFail is the only
                    // result the callback gets.
                    fetchAddressData(callback, key);
                }

            }
        }).start();
    }

    /**
     * 拉取新的地址数据
     */
    private static void fetchAddressData(final AddressCallback callback, final String key) {
        final BaseRequestAgent.ResponseListener responseListener = new BaseRequestAgent.ResponseListener() {

            @Override
            public void onSuccess(BaseBean response) {
                handleSuccess((Province) response);
            }

            public void handleSuccess(final Province response) {

                AppLogger.debug("onSuccess-->");

                // A null response or empty data neither calls the callback nor overwrites the
                // saved file and date; onFail is not called in this case either.
                if (response != null && AppUtils.isNotEmpty((List) response.data)) {

                    AppLogger.debug("onSuccess--2>" + ((Province) response.data.get(0)).name);

                    if (callback != null) {
                        callback.onSuccess((ArrayList<Province>) response.data);
                    }

                    //更新保存的数据
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            StringUtils.saveJsonFile(BaseApplication.getInstance(), new Gson().toJson(response.data), key);
                            AppSettings.getPrefs().setString(key.equals("area_json") ? "areaTime" : "addressTime", DateUtils2.currentDate());
                        }
                    }).start();

                }
            }

            @Override
            public void onError(BaseBean response) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        };

        // Uses the same key test as timeSaveKey to pick the area or the address request.
        if (key.equals("area_json")) {
            AuthApi.getAreaList(null,responseListener);
        } else {
            AuthApi.getAddressList(null,responseListener);
        }


    }

}
