/*
 * Receives a finished location fix, or the provider's error code and text.
 */
package com.pridatra.mall.location.core;

public interface LocationCallback {

    void onSuccess(LocationInfo locationInfo);

    void onFail(int errorCode, String strErrorInfo);

}
