// Stand-in for the not-served FingerprintIdentify library (com.wei.android.lib.fingerprintidentify, not served on Maven Central): the device here has no fingerprint hardware, so nothing is enabled and an identification fails at once.
package com.wei.android.lib.fingerprintidentify;

import android.app.Activity;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {

    public FingerprintIdentify(Activity activity, BaseFingerprint.FingerprintIdentifyExceptionListener exceptionListener) {
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isFingerprintEnable() {
        return false;
    }

    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
        listener.onFailed();
    }

    public void cancelIdentify() {
    }
}
