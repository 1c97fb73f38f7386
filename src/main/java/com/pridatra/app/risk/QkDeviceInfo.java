/*
 * Gathers Android device identifiers and Build properties into a QkDeviceInfo and delivers it as a
 * one-item Observable of DataWrapper. The Helper entry points either ask for READ_PHONE_STATE
 * through RxPermissions or only check it. When it is not granted they emit a DataWrapper with null
 * data instead of an error, so a downstream zip still gets an item. The reads happen on
 * subscription, from telephony, Wi-Fi or network-interface and Build values. Readers that fail
 * leave null, an empty string or a fallback text rather than failing the stream.
 */
package com.pridatra.app.risk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;

import com.pridatra.mall.base.BaseFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * android端终端信息
 */
public class QkDeviceInfo {

    /** 设备类型 */
    public String deviceType = "Android";

    /**
     * Mac地址
     */
    private String macAddress;

    /**
     * Colon-separated uppercase hex MAC of the Wi-Fi interface, or an empty string or "unknown"
     * when it cannot be read (see getWifiMac).
     */
    public String mac;

    /**
     * IMEI，需要 READ_PHONE_STATE 权限
     */
    public String imei;

    /**
     * 手机设备ID
     */
    public String deviceId;

    /**
     * 系统版本
     */
    public String systemVersion;

    /**
     * 主板
     */
    public String boardInfo;

    /**
     * 设备厂商
     */
    public String deviceCompany;

    /**
     * 商标
     */
    public String deviceTradeMark;

    /**
     * 设备版本
     */
    public String deviceVersion;

    /**
     * 系统版本编号
     */
    public String systemVersionCode;

    /**
     * Holds the same value as androidId, since getUUID just returns the android ID.
     */
    public String uuid;

    /**
     * IMSI
     */
    public String imsi;

    /**
     * Read through getAndroidId; uuid carries the same value.
     */
    public String androidId;

    /**
     * One-item envelope so the no-permission path can still emit something: data stays null when
     * nothing was gathered, because RxJava 2 does not allow emitting null itself.
     */
    public static class DataWrapper {
        QkDeviceInfo data;

        public DataWrapper(QkDeviceInfo data) {
            this.data = data;
        }

        public DataWrapper() {
        }
    }

    /**
     * Static entry points that tie the permission state to either a real collection or the empty
     * wrapper; each path is built to emit one DataWrapper and then complete.
     */
    public static class Helper {

        /**
         * The only permission this class checks before collecting; RiskInfo merges it with the
         * location permissions into one request.
         */
        public static final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};

        /**
         * 请求权限后获取设备信息，未授权时返回空数据
         */
        public static final Observable<DataWrapper> getDeviceInfoUnnecessary(FragmentActivity activity){
            // RxPermissions emits true only when every permission in the array is granted;
            // getFlatMap turns that into either collection or the empty wrapper.
            return new RxPermissions(activity).request(permissions).flatMap(getFlatMap(activity));
        }

        /**
         * 请求权限后获取设备信息，未授权时返回空数据
         */
        public static final Observable<DataWrapper> getDeviceInfoUnnecessary(BaseFragment activity){
            // With no fragment or no base context there is nothing to prompt from, so the empty
            // wrapper is returned and no dialog is shown.
            if (activity == null || activity.mBaseContext == null) {
                return EmptyHolder();
            }
            // The permission request is tied to the fragment, while the reads use its base
            // context.
            return new RxPermissions(activity).request(permissions).flatMap(getFlatMap(activity.mBaseContext));
        }

        private static Function<Boolean, ObservableSource<DataWrapper>> getFlatMap(final Context context) {
            return new Function<Boolean, ObservableSource<DataWrapper>>() {
                @Override
                public ObservableSource<DataWrapper> apply(Boolean aBoolean) throws Exception {
                    // A denial is not an error: it maps to the empty wrapper so callers still get
                    // exactly one item.
                    if(aBoolean) {
                        return requestDeviceInfoUnnecessary(context);
                    } else {
                        return EmptyHolder();
                    }
                }
            };
        }

        /**
         * 已有权限时获取设备信息，否则返回空数据
         */
        public static Observable<DataWrapper> requestDeviceInfoObservable(final Context context){
            // Never prompts; meant for callers that already handled permissions, as RiskInfo does
            // after its own combined request.
            if(checkAllPermissions(context)){
                return requestDeviceInfoUnnecessary(context);
            }else{
                return EmptyHolder();
            }
        }

        /**
         * Stops at the first entry that is not granted and returns false; true only if each entry
         * passes.
         */
        private static boolean checkAllPermissions(Context context) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int build = Build.VERSION.SDK_INT;
                // Above API 23 ContextCompat does the check; at 23 and below PermissionChecker
                // does. For example, SDK 23 takes the else branch and SDK 24 the first.
                if (build > 23) {
                    if(ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED){
                        return false;
                    }
                } else {
                    if(PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED){
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Collection is deferred: nothing is read until subscription, and the reads run on
         * whatever thread subscribes.
         */
        private static Observable<DataWrapper> requestDeviceInfoUnnecessary(final Context context){
            return Observable.create(new ObservableOnSubscribe<DataWrapper>() {
                @Override
                public void subscribe(ObservableEmitter<DataWrapper> e) throws Exception {
                    // Fields whose reader hits a SecurityException stay null instead of failing
                    // the stream.
                    QkDeviceInfo deviceInfo = new QkDeviceInfo();
                    deviceInfo.androidId = getAndroidId(context);
                    deviceInfo.imsi = QkDeviceInfo.Helper.getImsi(context);
                    deviceInfo.mac = getWifiMac(context);
                    // The private macAddress is set only here, as a copy of mac.
                    deviceInfo.macAddress = deviceInfo.mac;
                    deviceInfo.deviceId = QkDeviceInfo.Helper.getDeviceId(context);
                    deviceInfo.systemVersion = QkDeviceInfo.Helper.getSystemVersion();
                    deviceInfo.deviceCompany = QkDeviceInfo.Helper.getDeviceCompany();
                    deviceInfo.deviceTradeMark = QkDeviceInfo.Helper.getDeviceTradeMark();
                    deviceInfo.deviceVersion = QkDeviceInfo.Helper.getDeviceVersion();
                    deviceInfo.systemVersionCode = QkDeviceInfo.Helper.getSystemVersionCode();
                    // uuid is not generated; getUUID returns the android ID a second time.
                    deviceInfo.uuid = QkDeviceInfo.Helper.getUUID(context);
                    deviceInfo.imei = QkDeviceInfo.Helper.getImei(context);
                    deviceInfo.boardInfo = QkDeviceInfo.Helper.getBroadInfo();
                    // One item then completion; RiskInfo's zip relies on this to pair it with one
                    // location item.
                    e.onNext(new DataWrapper(deviceInfo));
                    e.onComplete();
                }
            });
        }

        /**
         * 返回空对象的holder
         */
        private static Observable<DataWrapper> EmptyHolder(){
            // Emits a wrapper with null data, which RiskInfo copies into a null deviceInfo.
            return Observable.create(new ObservableOnSubscribe<DataWrapper>() {
                @Override
                public void subscribe(ObservableEmitter<DataWrapper> e) throws Exception {
                    e.onNext(new DataWrapper());
                    e.onComplete();
                }
            });
        }

        /**
         * 获取设备主板信息
         */
        private static String getBroadInfo() {
            return Build.BOARD;
        }

        /**
         * 获得androidId
         */
        private static String getAndroidId(Context context) {
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        /**
         * 系统版本
         */
        private static String getSystemVersion() {
            return Build.VERSION.RELEASE;
        }

        /**
         * 设备厂商
         */
        private static String getDeviceCompany() {
            return Build.MANUFACTURER;
        }

        /**
         * 商标
         */
        private static String getDeviceTradeMark() {
            return Build.BRAND;
        }

        /**
         * 设备版本号
         */
        private static String getDeviceVersion() {
            return Build.ID;
        }

        /**
         * 系统版本编号
         */
        private static String getSystemVersionCode() {
            return Build.VERSION.INCREMENTAL;
        }

        private static String getUUID(Context context) {
            return getAndroidId(context);
        }

        /**
         * 获取设备wifiMac地址
         */
        private static String getWifiMac(Context context) {
            // Below API 23 the MAC comes from the current Wi-Fi connection info; from 23 on it is
            // read from the wlan0 network interface instead.
            if (Build.VERSION.SDK_INT < 23) {
                WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); //获取wifi服务
                if (wifiMgr != null) {
                    try {
                        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                        if (wifiInfo != null) {
                            return wifiInfo.getMacAddress();
                        }
                    } catch (SecurityException ex) {

                    }
                }
            } else {
                try {
                    // Any exception while listing interfaces is swallowed and control falls
                    // through to the "unknown" result.
                    List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                    for (NetworkInterface nif : all) {
                        // Only the interface named wlan0, compared without case, is used; the loop
                        // returns on the first match.
                        if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                        byte[] macBytes = nif.getHardwareAddress();
                        // A wlan0 interface with no hardware address gives an empty string, not
                        // "unknown".
                        if (macBytes == null) {
                            return "";
                        }
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two uppercase hex digits and a colon; a negative
                            // byte such as -1 prints as FF, so bytes {0x0A, -1} build "0A:FF:".
                            res1.append(String.format("%02X:", b));
                        }
                        // Drops the trailing colon, e.g. "0A:FF:" becomes "0A:FF"; the guard keeps
                        // a zero-length address as an empty string.
                        if (res1.length() > 0) {
                            res1.deleteCharAt(res1.length() - 1);
                        }
                        return res1.toString();
                    }
                } catch (Exception ex) {
                }
            }
            // Reached below API 23 when there is no Wi-Fi manager or connection info or a
            // SecurityException is thrown, and from 23 on when no wlan0 exists or listing throws.
            return "unknown";
        }

        /**
         * 加载文本文件为一个字符串
         */
        private static String loadFileAsString(String fileName) throws IOException {
            FileReader reader = new FileReader(fileName);
            String text = loadReaderAsString(reader);
            reader.close();
            return text;
        }


        private static String loadReaderAsString(Reader reader) throws IOException {
            StringBuffer buffer = new StringBuffer(1000);
            BufferedReader breader = new BufferedReader(reader);
            char[] tmp = new char[1024];
            int l;
            while ((l = breader.read(tmp)) != -1) {
                buffer.append(String.valueOf(tmp, 0, l));
            }
            String text = buffer.toString();
            return text;
        }

        /**
         * 获取设备IMEI号
         */
        private static String getImei(Context context) {
            String mImei = null;
            try {
                TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Needs READ_PHONE_STATE; without it the SecurityException is swallowed and null
                // is returned.
                mImei = mTelephonyManager.getDeviceId();
            } catch (SecurityException e) {

            }
            return mImei;
        }

        /**
         * 获取IMSI
         */
        private static String getImsi(Context context) {
            String mImei = null;
            try {
                TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Reads the subscriber ID (IMSI) into the local mImei; like getImei, a missing
                // permission yields null.
                mImei = mTelephonyManager.getSubscriberId();
            } catch (SecurityException e) {

            }
            return mImei;
        }

        private static String getDeviceId(Context context) {
            return null;
        }
    }
}
