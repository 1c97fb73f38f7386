/*
 * Default factory for LocationHelper; each call creates a new AmapLocationProvider with its own
 * AMap client.
 */
package com.pridatra.mall.location.amap;

import android.content.Context;

import com.pridatra.mall.location.core.LocationProvider;
import com.pridatra.mall.location.core.LocationProviderFactory;

public class AmapLocationProviderFactory implements LocationProviderFactory {

    @Override
    public LocationProvider createProvider(Context context) {
        return new AmapLocationProvider(context);
    }
}
