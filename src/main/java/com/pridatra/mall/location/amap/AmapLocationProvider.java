/*
 * Adapts the AMap location client to LocationProvider. The constructor configures a single client
 * once, for a one-shot high-accuracy fix with address. One listener carries each result: a zero
 * error code becomes a LocationInfo passed to onSuccess, and any other code goes to onFail with
 * the SDK's code and text. stopLocation unregisters that listener, so startLocation registers it
 * again each time, and destroy releases the client for good.
 */
package com.pridatra.mall.location.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pridatra.mall.location.core.LocationCallback;
import com.pridatra.mall.location.core.LocationInfo;
import com.pridatra.mall.location.core.LocationProvider;

public class AmapLocationProvider implements LocationProvider {
    private LocationCallback callback;
    private AMapLocationListener listener;
    private AMapLocationClient client;
    private AMapLocationClientOption option;

    public AmapLocationProvider(Context context) {
        // The application context is used so the long-lived client does not keep an Activity
        // alive.
        client = new AMapLocationClient(context.getApplicationContext());
        listener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Results are dropped when no callback is set. Unlike the Tencent provider, the
                // callback is kept after delivery, so later starts report to the same one.
                if (callback != null) {
                    if ((location.getErrorCode() == 0)) {
                        LocationInfo info = new LocationInfo();
                        info.latitude = location.getLatitude();
                        info.longitude = location.getLongitude();
                        info.accuracy = location.getAccuracy();
                        info.province = location.getProvince();
                        info.city = location.getCity();
                        info.district = location.getDistrict();
                        info.street = location.getStreet();
                        info.address = location.getAddress();
                        callback.onSuccess(info);
                    } else {
                        callback.onFail(location.getErrorCode(), location.getErrorInfo());
                    }
                }
            }
        };
        client.setLocationListener(listener);
        option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        option.setNeedAddress(true);
        //设置只定位一次
        option.setOnceLocation(true);
        //设置强制刷新WIFI
        option.setWifiActiveScan(true);
        //不允许模拟位置
        option.setMockEnable(false);
        //关闭缓存机制
        option.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        client.setLocationOption(option);
    }

    @Override
    public void startLocation() {

        // Needed because stopLocation unregisters the listener; without this line, a start that
        // follows a stop would deliver nothing.
        client.setLocationListener(listener);
        client.startLocation();
    }

    @Override
    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // After destroy the client is null, so further destroy and stopLocation calls do nothing.
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    @Override
    public void stopLocation() {

        if (client != null) {
            client.stopLocation();
            if (this.listener != null) {
                client.unRegisterLocationListener(this.listener);
            }
        }

    }
}
