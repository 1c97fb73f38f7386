/*
 * Facade that builds one LocationProvider from a factory, with the AMap one as the default, and
 * forwards start, stop, callback and destroy calls to it.
 */
package com.pridatra.mall.location;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.pridatra.mall.location.amap.AmapLocationProviderFactory;
import com.pridatra.mall.location.core.LocationCallback;
import com.pridatra.mall.location.core.LocationProvider;
import com.pridatra.mall.location.core.LocationProviderFactory;

public class LocationHelper {

    private LocationProvider provider;

    public LocationHelper(Context context) {
        this(context, new AmapLocationProviderFactory());
    }

    public LocationHelper(Context context, LocationProviderFactory factory) {
        // A null factory fails here, at construction, rather than at the first location call.
        if (factory == null) {
            throw new IllegalStateException("please create MapPrvovider");
        }
        provider = factory.createProvider(context);
    }

    public void restartLocation() {
        // Stopping first keeps a start from stacking on a running request, and for the Tencent
        // provider it drops the old listener. Set the callback before calling this, because the
        // Tencent provider clears its callback after one result.
        stopLocation();
        provider.startLocation();
    }

    public void restartLocation(FragmentActivity activity) {
        stopLocation();
        provider.startLocation();
    }

    public void stopLocation() {
        provider.stopLocation();
    }

    public void stopLocation(FragmentActivity activity) {
        provider.stopLocation();
    }

    public void setCallback(LocationCallback callback) {
        provider.setCallback(callback);
    }

    public void destroy() {
        provider.destroy();
    }

}
