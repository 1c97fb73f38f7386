// Stand-in for the not-served WeBank face-verification SDK (com.webank.facelight, not served on Maven Central): a verification result; an unsuccessful one carries only its error.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {

    private final boolean success;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return null;
    }

    public String getLiveRate() {
        return null;
    }

    public String getSimilarity() {
        return null;
    }

    public String getUserImageString() {
        return null;
    }

    public WbFaceError getError() {
        return error;
    }
}
