/*
 * Alternative to the default factory: passing it to LocationHelper's two-argument constructor
 * switches location to the Tencent SDK, with a new provider created per call.
 */
package com.pridatra.mall.location.tencent;

import android.content.Context;

import com.pridatra.mall.location.core.LocationProvider;
import com.pridatra.mall.location.core.LocationProviderFactory;

public class TencentLocationProviderFactory implements LocationProviderFactory {
    @Override
    public LocationProvider createProvider(Context context) {
        return new TencentLocationProvider(context);
    }
}
