/*
 * Adapts the Tencent location manager to LocationProvider and delivers at most one result per
 * setCallback. Whichever reports first clears the callback: the listener, or a nonzero return from
 * requestLocationUpdates. Both paths lock on the provider instance, so a listener result and a
 * startup error cannot both reach the same callback. The listener is created lazily in
 * startLocation and removed and discarded in stopLocation, so each start after a stop registers a
 * fresh one.
 */
package com.pridatra.mall.location.tencent;

import android.content.Context;

import com.pridatra.mall.location.core.LocationCallback;
import com.pridatra.mall.location.core.LocationInfo;
import com.pridatra.mall.location.core.LocationProvider;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class TencentLocationProvider implements LocationProvider {

    /**
     * Null before the first start and again after stopLocation; stopLocation acts only while it is
     * non-null.
     */
    private TencentLocationListener listener;
    private TencentLocationManager manager;
    private LocationCallback callback;
    /**
     * Built once and reused for every start; the constructor also turns off cached results.
     */
    private TencentLocationRequest request = TencentLocationRequest.create();

    public TencentLocationProvider(Context context) {
        request.setInterval(0L);
        request.setAllowCache(false);
        request.setRequestLevel(3);
        manager = TencentLocationManager.getInstance(context);
    }

    @Override
    public void startLocation() {
        if (listener == null) {
            listener = new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation tencentLocation, int error, String desc) {
                    synchronized (TencentLocationProvider.this) {
                        // The listener stays registered after it delivers, so later updates find
                        // callback null and are ignored until setCallback is called again.
                        if (callback != null) {
                            if (error == 0) {
                                LocationInfo info = new LocationInfo();
                                info.latitude = tencentLocation.getLatitude();
                                info.longitude = tencentLocation.getLongitude();
                                info.accuracy = tencentLocation.getAccuracy();
                                info.province = tencentLocation.getProvince();
                                info.city = tencentLocation.getCity();
                                info.district = tencentLocation.getDistrict();
                                info.street = tencentLocation.getTown();
                                info.address = tencentLocation.getAddress();
                                info.streetNumber = tencentLocation.getStreetNo();
                                info.areaCode = tencentLocation.getCityCode();
                                info.id = tencentLocation.getCityCode();
                                callback.onSuccess(info);
                            } else {
                                callback.onFail(error, desc);
                            }
                            // 只回调一次
                            callback = null;
                        }
                    }
                }

                @Override
                public void onStatusUpdate(String s, int i, String s1) {

                }
            };
        }
        // A nonzero return is reported to the callback right here, under the same lock the
        // listener uses.
        int error = manager.requestLocationUpdates(request, listener);
        if (error != 0) {
            synchronized (this) {
                if (callback != null) {
                    String desc = "未知错误";
                    // Codes 1 to 3 get the specific texts below; any other nonzero code keeps the
                    // generic text.
                    switch (error) {
                        case 1: {
                            desc = "设备缺少使用腾讯定位SDK需要的基本条件";
                        }
                        break;
                        case 2: {
                            desc = "配置的 Key 不正确";
                        }
                        break;
                        case 3: {
                            desc = "自动加载libtencentloc.so失败，可能由以下原因造成：\n" +
                                    "1、这往往是由工程中的so与设备不兼容造成的，应该添加相应版本so文件;\n" +
                                    "2、如果您使用AndroidStudio,可能是gradle没有正确指向so文件加载位置，可以按照这里配置您的gradle;";
                        }
                        break;
                    }
                    callback.onFail(error, desc);
                    // Cleared here as in the listener, so a later listener result cannot reach
                    // this callback a second time.
                    callback = null;
                }
            }
        }
    }

    @Override
    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // Removes the listener before dropping the manager; once the manager is null, later
        // stopLocation calls do nothing.
        stopLocation();
        manager = null;
    }

    @Override
    public void stopLocation() {
        // Guarded so that stopping twice, or before any start, does nothing.
        if (manager != null && listener != null) {
            manager.removeUpdates(listener);
            listener = null;
        }
    }
}
