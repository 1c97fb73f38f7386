// Stand-in for the Tencent location SDK (com.tencent.map.geolocation; the served build fails under Robolectric): receives a located position (error 0) or the error of a failed one.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
