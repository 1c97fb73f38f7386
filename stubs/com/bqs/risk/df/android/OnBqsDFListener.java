// Stand-in for the not-served BaiQiShi device-fingerprint SDK (com.bqs.risk.df.android, not served on Maven Central): the listener for the token result.
package com.bqs.risk.df.android;

public interface OnBqsDFListener {

    void onSuccess(String tokenKey);

    void onFailure(String resultCode, String errorType);
}
