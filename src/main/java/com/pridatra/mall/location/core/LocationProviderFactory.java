/*
 * Creates the LocationProvider that LocationHelper wraps, for a given context.
 */
package com.pridatra.mall.location.core;

import android.content.Context;

public interface LocationProviderFactory {
    LocationProvider createProvider(Context context);
}
