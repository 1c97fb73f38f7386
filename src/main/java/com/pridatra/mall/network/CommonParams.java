/*
 * Supplies the headers attached to network requests and the server address. buildCommonParams,
 * which can also be called statically, fills a new map with a signature of the request body when a
 * body is given, device and user identifiers, the channel and the version. It also adds an appinfo
 * value holding a Base64 JSON description of the app and phone. getServerUrl prefers the
 * configured domain and falls back to the online URL when that domain is empty.
 */
package com.pridatra.mall.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.app.architecture.GlobalContext;
import com.pridatra.app.net.HeaderProvider;
import com.pridatra.app.util.AppContextHelper;
import com.pridatra.app.common.util.DeviceUtils;
import com.pridatra.app.common.util.EncryptUtils;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ChannelUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;

import java.util.HashMap;

import org.json.JSONObject;

@NBSInstrumented
public class CommonParams implements HeaderProvider {

    /**
     * Kept only to pass to buildAppInfo, which reads the version name from it.
     */
    private Context context;

    public CommonParams(Context context) {
        this.context = context;
    }

    @Override
    public HashMap<String, String> buildHeaders(String postData) {
        return buildCommonParams(context, postData);
    }

    public static HashMap<String, String> buildCommonParams(Context context, String postData) {

        HashMap<String, String> headers = new HashMap<>();
        // A null body means no sign header is sent at all.
        if(postData != null){
            // The sign value is EncryptUtils.encrypt applied to the body with a fixed suffix
            // appended, not to the body alone.
            headers.put("sign", EncryptUtils.encrypt(postData
                    + "SIGN_SALT_PLACEHOLDER"));
        }
        headers.put("deviceId", AppSettings.getUuid());
        headers.put("platform", "Android");
        headers.put("idPerson", UserManager.getInstance().getIdPerson());
        headers.put("userId", UserManager.getInstance().getUserId());
        // Appending an empty string turns the account id into a String, because the map holds only
        // strings.
        headers.put("ucAccountId", UserManager.getInstance().getUcAccountId()+"");
        headers.put("androidChannel", ChannelUtils.getChannel());
        headers.put("version", AppUtils.getVersionCode());
        // The Wi-Fi MAC and Android id are read from stored preferences rather than queried from
        // the device here.
        headers.put("wifiMac", AppSettings.getPrefs().getRiskUploadWifiMac());
        headers.put("androidId", AppSettings.getPrefs().getRiskUploadAndroidId());
        headers.put("appinfo", buildAppInfo(context));


        return headers;

    }

    public String getServerUrl() {
        String url = ApiConfig.getDomain();
        // A null domain and an empty domain both fall back to ApiConfig.onlineUrl.
        if (TextUtils.isEmpty(url)) {
            return ApiConfig.onlineUrl;
        } else {
            return url;
        }
    }


    @Override
    public String getSecret() {
        return getServerUrl();
    }

    private static String buildAppInfo(Context context) {
        String appinfoString = "";

        // Any exception while building or encoding leaves appinfo as an empty string, so header
        // building still completes.
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("platform", "android");

            // The fully qualified AppSettings here is a different class from the imported one used
            // for the deviceId header.
            jsonObject.put("imei", com.pridatra.app.util.prefs.AppSettings.getUuid());

            jsonObject.put("os", "android");

            jsonObject.put("osVersion", DeviceUtils.getOsVersion());

            jsonObject.put("resolution", com.pridatra.app.util.prefs.AppSettings.getPhoneResolution());

            jsonObject.put("appName", "熊猫会员店");

            jsonObject.put("appVersion", AppContextHelper.getVersionName(context));

            jsonObject.put("internetType", com.pridatra.app.util.prefs.AppSettings.getInternetType());

            jsonObject.put("phoneOperator", DeviceUtils.getPhoneOperator(GlobalContext.getApplication()));

            jsonObject.put("phoneMarker", DeviceUtils.getPhoneMarker());

            jsonObject.put("phoneModel", DeviceUtils.getPhoneModel());

            // Turns the JSON object into its text form before encoding.
            String infoDetail = NBSJSONObjectInstrumentation.toString(jsonObject);

            byte[] bytes = infoDetail.getBytes("utf-8");

            // NO_WRAP keeps the Base64 output on one line, so the header value contains no line
            // breaks.
            appinfoString = new String(Base64.encode(bytes, Base64.NO_WRAP), "utf-8");

        } catch (Exception e) {

            e.printStackTrace();

        }

        return appinfoString;
    }

}
