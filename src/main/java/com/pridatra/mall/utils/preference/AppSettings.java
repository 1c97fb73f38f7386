/*
 * Static accessors for app-wide flags and cached values, all kept in the "app_setting" preference
 * file through one lazily created shared instance. Each setter writes a single key at once through
 * PreferenceStore, and each getter reads it back with a fixed default. Some getters (uuid, screen
 * resolution, network type, channel) work out the value on first use and store it, so later calls
 * return the stored copy. Some keys add the current user's suffix from UserManager or the version
 * code from SpKeys, making those values per user or per app version.
 */
package com.pridatra.mall.utils.preference;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.model.bean.response.AdSplashResponse;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.model.bean.response.AuthBannerResponse;
import com.pridatra.mall.model.bean.response.MainAuthEntranceResponse;
import com.pridatra.mall.model.bean.response.UploadCallRecordResponse;
import com.pridatra.mall.model.bean.response.UploadContractResponse;
import com.pridatra.mall.utils.DeviceUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.UserManager;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 应用级配置文件
 */
public class AppSettings extends PreferenceStore {
    /**
     * Every key in this class lives in this one preference file.
     */
    private final String prefsName = "app_setting";

    public AppSettings() {
    }

    private static AppSettings instance;

    @Override
    public String getPrefsName() {
        return this.prefsName;
    }

    /**
     * With a null suffix, PreferenceStore's object reads and writes use the bare key, so stored
     * objects here are shared by all users.
     */
    @Override
    protected String getKeySuffix() {
        // 这里是静态字典或配置文件，不需要设置
        return null;
    }

    /**
     * Created on first use; being synchronized, concurrent first calls still get a single
     * instance.
     */
    public static synchronized AppSettings getPrefs() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
    public static void setUserAgreement(boolean isAgreement) {
        getPrefs().setBoolean("USER_AGREEMENT",isAgreement);
    }
    public static boolean isUserAgreed() {
        return getPrefs().getBoolean("USER_AGREEMENT",false);
    }
    public static void setWelcomeShown(boolean isShown) {
        getPrefs().setBoolean(SpKeys.WELCOME_KEY,isShown);
    }

    public static boolean isWelcomeShown() {
        // Returns true when nothing is stored yet under this version's key.
        return getPrefs().getBoolean(SpKeys.WELCOME_KEY,true);
    }


    public static String getServerToken() {
        // Returns an empty string when no token has been stored.
        return getPrefs().getStringOrEmpty("SERVER_TOKEN");
    }

    /**
     * Static synchronized setters share the class lock with getPrefs; the matching getters take no
     * lock.
     */
    public static synchronized void setServerToken(String serverToken) {
        getPrefs().setString("SERVER_TOKEN",serverToken);
    }


    public static String getBaiQiShi() {
        return getPrefs().getStringOrEmpty("BAI_QI_SHI");
    }

    public static synchronized void setBaiQiShi(String baiQiShi) {
        getPrefs().setString("BAI_QI_SHI", baiQiShi);
    }


    public static synchronized void setAuthCompanyKey(boolean isAurh) {
        getPrefs().setBoolean("AUTH_COMPANY_KEY",isAurh);
    }

    public static synchronized void setAuthAlready(boolean isAlready) {
        getPrefs().setBoolean("AUTH_ALREADY",isAlready);
    }

    public static String getAuthFirstStepTime() {
        // Empty string means the time has not been stored.
        return getPrefs().getStringOrEmpty("AUTH_FIRST_STEP_TIME");
    }

    public static synchronized void setAuthFirstStepTime(String authFirstStepTime) {
        getPrefs().setString("AUTH_FIRST_STEP_TIME", authFirstStepTime);
    }

    public static void setNeedUpdateApp(boolean isUpdating) {
        getPrefs().setBoolean("NeedUpdateApp", isUpdating);
    }

    public static boolean isNeedUpdateApp() {
        // False until setNeedUpdateApp(true) is stored.
        return getPrefs().getBoolean("NeedUpdateApp",false);
    }
    /**
     * 获取uuid
     * 未缓存时优先使用设备id，获取不到设备id则生成随机UUID，并缓存结果
     * @return uuid
     */
    public static String getUuid() {
        String uuid="";
        try {
            uuid =  getPrefs().getStringOrEmpty("UUID");
            if (StringUtils.isEmpty(uuid)) {
                String deviceId = DeviceUtils.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    uuid = deviceId;
                } else {
                    uuid = UUID.randomUUID().toString();
                }
                // Stored only when freshly chosen, so a device id or random UUID picked once is
                // returned on every later call.
                getPrefs().setString("UUID",uuid);
            }
        } catch (Exception e) {
            // On any exception the method returns whatever uuid held at that point, which is an
            // empty string if the first read failed.
            e.printStackTrace();
        }
        return uuid;
    }

    /**
     * 获取手机的分辨率
     * @return 分辨率
     */
    public static String getPhoneResolution() {
        String phoneResolution = getPrefs().getStringOrEmpty("PHONE_RESOLUTION");
        if (StringUtils.isEmpty(phoneResolution)) {
            // 通过应用上下文获取
            phoneResolution = DeviceUtils.getResolution(BaseApplication.getInstance().getApplicationContext());
            getPrefs().setString("PHONE_RESOLUTION",phoneResolution);
        }
        return phoneResolution;
    }

    /**
     * 获取网络类型
     */
    public static String getInternetType() {
        String internetType =  getPrefs().getStringOrEmpty("INTERNET_TYPE");
        if (StringUtils.isEmpty(internetType)) {
            // Detected once and cached; later calls return the stored type until setInternetType
            // overwrites it.
            internetType = DeviceUtils.getNetworkType();
            setInternetType(internetType);
        }

        return internetType;
    }

    public static void setInternetType(String internetType) {
        getPrefs().setString("INTERNET_TYPE", internetType);
    }
    public static AdSplashResponse getAdSplashImage() {
        // Object getters return null when nothing usable is stored; the cast assumes the matching
        // setter stored this type under the key.
        return (AdSplashResponse) getPrefs().getObject("AD_SPLASH_IMAGE");
    }

    public static AuthBannerResponse getAuthBannerData() {
        return (AuthBannerResponse) getPrefs().getObject("AUTH_BANNER_DATA");
    }

    public static AuthBannerResponse getCashLoanBannerData() {
        return (AuthBannerResponse) getPrefs().getObject("CASH_LOAN_BANNER_DATA");
    }

    public static void setMainEntranceBanner(MainAuthEntranceResponse mainAuthEntranceResponse) {
        getPrefs().setObject("MAIN_ENTRANCE_BANNER_DATA", mainAuthEntranceResponse);
    }

    public static MainAuthEntranceResponse getMainEntranceBanner() {
        return (MainAuthEntranceResponse) (MainAuthEntranceResponse) getPrefs().getObject("MAIN_ENTRANCE_BANNER_DATA");
    }

    public static void setAuthBannerLogin(AuthBannerLoginResponse authBannerResponse) {
        getPrefs().setObject("AUTH_BANNER_LOGIN_DATA", authBannerResponse);
    }

    public static ArrayList<UploadContractResponse> getUploadContacts() {
        // Unchecked cast: the list is whatever setUploadContacts serialised under this key.
        return (ArrayList<UploadContractResponse>)getPrefs().getObject("UPLOAD_CONTACT");
    }

    public static void setUploadContacts(ArrayList<UploadContractResponse> contractResponses) {
        getPrefs().setObject("UPLOAD_CONTACT", contractResponses);
    }

    public static ArrayList<UploadCallRecordResponse> getUploadCallRecords() {
        return (ArrayList<UploadCallRecordResponse>)getPrefs().getObject("UPLOAD_CALL_RECORD");
    }

    public static void setUploadCallRecords(ArrayList<UploadCallRecordResponse> contactResponses) {

        getPrefs().setObject("UPLOAD_CALL_RECORD", contactResponses);
    }

    public static AuthBannerLoginResponse getAuthBannerLogin() {
        return (AuthBannerLoginResponse) getPrefs().getObject("AUTH_BANNER_LOGIN_DATA");
    }

    public static String getAdSplashPath() {
        return getPrefs().getStringOrEmpty("AD_SPLASH_PATH");
    }

    public static void setDownloadApkFlag(boolean isApkFlag) {
        getPrefs().setBoolean(SpKeys.DOWNLOAD_APK_FLAG_KEY,isApkFlag);
    }

    public static boolean isDownloadApkFlag() {
        return getPrefs().getBoolean(SpKeys.DOWNLOAD_APK_FLAG_KEY,false);
    }

    public static void setLastApkUpdateDialogTime(long lastApkUpdateDialogTime) {
        getPrefs().setLong(SpKeys.LAST_APK_UPDATE_DIALOG_TIME_KEY, lastApkUpdateDialogTime);
    }

    public static long getLastApkUpdateDialogTime() {
        // Zero means no time has been stored for this app version.
        return getPrefs().getLongOrZero(SpKeys.LAST_APK_UPDATE_DIALOG_TIME_KEY);
    }

    public static void setCommunication(boolean isComunication) {
        getPrefs().setBoolean("COMUNICATION", isComunication);
    }

    public static boolean isCommunication() {
        // Same as getBoolean with a false default.
        return getPrefs().getBooleanOrFalse("COMUNICATION");
    }

    public static void setOverrideEntranceUrl(String overrideUrl) {
        // The key carries a "V1" marker, so a value saved under any other key name is not read.
        getPrefs().setString("overrideEntranceUrlV1", overrideUrl);
    }

    public static String getOverrideEntranceUrl() {
        return getPrefs().getStringOrEmpty("overrideEntranceUrlV1");
    }

    public static void setAppChannel(String channel) {
        getPrefs().setString("APP_CHANNEL", channel);
    }

    /**
     * 获取当前应用的渠道
     * 未缓存时从清单的UMENG_CHANNEL元数据读取
     *
     * @return 渠道字符串
     */
    public static String getAppChannel() {
        try {
            String currChannel = getPrefs().getStringOrEmpty("APP_CHANNEL");
            if (TextUtils.isEmpty(currChannel)) {
                String mPackageName = BaseApplication.getInstance().getPackageName();
                ApplicationInfo appInfo = null;
                appInfo = BaseApplication.getInstance().getPackageManager().getApplicationInfo(mPackageName, PackageManager.GET_META_DATA);
                // If the manifest lacks the entry, a null is passed on, which SharedPreferences
                // treats as removing the key, so the final read gives an empty string.
                setAppChannel(appInfo.metaData.getString("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always re-reads from storage: an empty result means no channel was found, and the lookup
        // runs again on the next call.
        return getPrefs().getStringOrEmpty("APP_CHANNEL");
    }

    public static void setIsPpm(boolean isOpenPpm) {
        getPrefs().setBoolean("IS_PPM", isOpenPpm);
    }

    public static boolean isPpm() {
        // Defaults to true when never set.
        return getPrefs().getBoolean("IS_PPM",true);
    }

    public static void setLockPatternPwd(String password) {
        // The key ends with the current user's suffix, so each user has a separate pattern;
        // getLockPatternPwdValue must build the same key to read it back.
        getPrefs().setString("LOCK_PATTERN_PWD" + UserManager.getInstance().getKeySuffix(), password);
    }

    public static void setFingerPwdEnabled(boolean isOpenFingerPwd) {
        getPrefs().setBoolean("FINGER_PWD" + UserManager.getInstance().getKeySuffix(), isOpenFingerPwd);
    }

    public static boolean isFingerPwdEnabled() {
        // Per-user flag, false until that user enables it.
        return getPrefs().getBoolean("FINGER_PWD" + UserManager.getInstance().getKeySuffix(), false);
    }

    public static String getLockPatternPwdValue() {
        return getPrefs().getStringOrEmpty("LOCK_PATTERN_PWD" + UserManager.getInstance().getKeySuffix());
    }

    public static void setSearchHistory(String searchText) {
        // Stored as a single string; how several entries are packed into it is up to the callers.
        getPrefs().setString("SEARCH_HISTORY", searchText);
    }

    public static String getSearchHistory() {
        return getPrefs().getStringOrEmpty("SEARCH_HISTORY");
    }


    public static boolean isRechargeFirstNotify() {
        // Per-user flag with a false default.
        return getPrefs().getBoolean("RECHARGE_FIRST_NOTIFY" + UserManager.getInstance().getKeySuffix(), false);
    }

    public static void setRechargeFirstNotify(boolean isFirst) {
        getPrefs().setBoolean("RECHARGE_FIRST_NOTIFY" + UserManager.getInstance().getKeySuffix(), isFirst);
    }


    public static void setMonitorFlag(boolean isMonitor) {
        // The key name includes a fixed version marker, so this flag is separate from any flag
        // stored under a different marker.
        getPrefs().setBoolean("IS_MONITOR_1.0.0", isMonitor);
    }

    public static boolean isMonitorFlag() {
        return getPrefs().getBoolean("IS_MONITOR_1.0.0", false);
    }

    public static long getOpenAppTime() {
        // Zero when no open time has been stored.
        return getPrefs().getLongOrZero("OPEN_APP");
    }

    public static void setOpenAppTime(long openAppTime) {
        getPrefs().setLong("OPEN_APP", openAppTime);
    }

    public static void setRiskUploadWifiMac(String uploadWifiMac) {
        getPrefs().setString("RISK_UPLOAD_WIFI_MAC", uploadWifiMac);
    }

    public static String getRiskUploadWifiMac() {
        return getPrefs().getStringOrEmpty("RISK_UPLOAD_WIFI_MAC");
    }

    public static void setRiskUploadAndroidId(String uploadAndroidId) {
        getPrefs().setString("RISK_UPLOAD_ANDROID_ID", uploadAndroidId);
    }

    /**
     * Instance method, unlike its neighbours, so it is called through getPrefs(); the empty
     * default matches getStringOrEmpty.
     */
    public String getRiskUploadAndroidId() {
        return getPrefs().getString("RISK_UPLOAD_ANDROID_ID","");
    }

    public static boolean isInspectControl() {
        // Defaults to true when never set.
        return getPrefs().getBoolean("INSPECT_CONTROL", true);
    }

    public static void setInspectControl(boolean isInspectControl) {
        getPrefs().setBoolean("INSPECT_CONTROL", isInspectControl);
    }

}
