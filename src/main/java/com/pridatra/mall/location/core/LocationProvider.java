/*
 * Contract implemented by the AMap and Tencent location back ends.
 */
package com.pridatra.mall.location.core;

public interface LocationProvider {

    void startLocation();

    void setCallback(LocationCallback callback);

    void destroy();

    void stopLocation();

}
