/*
 * Holds the base URLs for each backend environment and builds API endpoints from them. getDomain
 * prefers a domain saved through EnvironmentManager, such as the one DevSettingActivity stores
 * when a radio button is picked, and otherwise falls back to the production URL. getApiV1 and
 * getApiV2 append a version path to that result. isTest is set once, when the class loads.
 */
package com.pridatra.app.dev;

import android.text.TextUtils;

import com.pridatra.app.util.prefs.EnvironmentManager;

public class ApiConfig {
	/**
	 * Defaults to false and is changed only by the static block below; no shown code sets it back.
	 */
	public static boolean isTest = false;

	static {
        if(EnvironmentManager.getInstance().isTest()){
            isTest = true;
        }
    }

	/**
	 * The dev through online URLs are the choices offered in DevSettingActivity, and each ends in
	 * a slash so version segments can be appended directly.
	 */
	static public String devUrl = "http://dev.api-staging.example/";
	static public String dev2Url = "http://dev2.api-staging.example/";//开发2
	static public String testUrl = "http://test.api-staging.example/";
	static public String test2Url = "http://test2.api-staging.example/";
	static public String test3Url = "http://test3.api-staging.example/";
	static public String uatUrl = "http://uat.shop-service.example/";//预生产
	static public String onlineUrl = "https://www.shop-online.example/";//正式
	//微信相关
	static public String wechatUrl = "https://wx.shop-service.example/wechat-web/";
	static public String wechatBackupUrl = "http://wx.api-staging.example/wechat-web/";

	//H5
	static public String h5Url = "http://h5.shop-service.example/";


	//web地址
	static public String webUrl = "http://wx.api-staging.example/";


	/**
	 * 已保存的域名优先，否则使用正式环境
	 */
	public static String getDomain() {
		// The saved domain is read again on every call, so a new selection is picked up by the
		// next getDomain call.
		String domain = EnvironmentManager.getInstance().getSavedDomain();
		// TextUtils.isEmpty treats both null and a zero-length value as nothing saved.
		if(!TextUtils.isEmpty(domain)) {
			return domain;
		} else{
            return onlineUrl;
        }
	}
    public static String getApiV1() {
        // Example: with nothing saved, the result is onlineUrl with "v1/" appended.
        return getDomain() + "v1/";
    }
	public static String getApiV2() {
		return getDomain() + "v2/";
	}

    public static String getWechatUrl() {
        return wechatUrl;
    }

	public static String getH5Url() {
		return h5Url;
	}

	public static String getSecondMallUrl() {
		return "http://www.shop-service.example/webh5/?#/secondMall?src=" ;
	}

}
