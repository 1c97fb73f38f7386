/*
 * Lazily created preference store in the app_setting file that caches device values on first read:
 * UUID, screen resolution and network type. Each getter returns the stored value if it is not
 * blank. Otherwise it computes the value with DeviceUtils, saves it and returns it, so later calls
 * return that first value.
 */
package com.pridatra.app.util.prefs;

import android.text.TextUtils;

import com.pridatra.app.architecture.GlobalContext;
import com.pridatra.mall.utils.DeviceUtils;
import com.pridatra.app.util.StringUtils;

import java.util.UUID;

public class AppSettings extends BasePreferences {


    private static AppSettings instance;

    private final String prefsName = "app_setting";

    public AppSettings() {

    }

    public static synchronized AppSettings getPrefs() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public static String getUuid(){
        String uuid = "";
        // Any exception, including one from a null Application, is caught. The method then returns
        // what it had so far: either "" or the computed but unsaved value.
        try {
            uuid = getPrefs().getString2("UUID");
            if (StringUtils.isBlank(uuid)) {
                String deviceId = DeviceUtils.getDeviceId(GlobalContext.getApplication());
                if (!TextUtils.isEmpty(deviceId)) {
                    uuid = deviceId;
                } else {
                    // A random UUID is used only when the device id is empty. Once saved, it stays
                    // the same across launches until the preference is cleared.
                    uuid = UUID.randomUUID().toString();
                }
                getPrefs().putString2("UUID", uuid);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return uuid;
    }

    public static String getPhoneResolution() {
        String resolution = getPrefs().getString2("PHONE_RESOLUTION");
        if (StringUtils.isBlank(resolution)) {
            resolution = DeviceUtils.getResolution(GlobalContext.getApplication().getApplicationContext());
            getPrefs().putString2("PHONE_RESOLUTION", resolution);
        }
        return resolution;
    }

    public static String getInternetType() {
        String type = getPrefs().getString2("INTERNET_TYPE");
        if (StringUtils.isBlank(type)) {
            type = DeviceUtils.getNetworkType(GlobalContext.getApplication());
            // The first detected network type is cached, so later calls keep returning it until
            // setInternetType stores another value.
            setInternetType(type);
        }
        return type;
    }

    public static void setInternetType(String internetType) {
        getPrefs().putString2("INTERNET_TYPE", internetType);
    }

    @Override
    public String getPrefsName() {
        return prefsName;
    }
}
