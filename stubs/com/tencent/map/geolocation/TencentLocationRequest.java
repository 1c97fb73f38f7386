// Stand-in for the Tencent location SDK (com.tencent.map.geolocation; the served build fails under Robolectric): a location request; the stand-in always gives the device's current position with its address, so the settings change nothing.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        return this;
    }
}
