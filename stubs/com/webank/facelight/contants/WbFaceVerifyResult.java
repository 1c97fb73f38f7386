// Stand-in for the not-served WeBank face-verification SDK (com.webank.facelight, not served on Maven Central): a successful verification result: its live rate and the face image (Base64).
package com.webank.facelight.contants;

public class WbFaceVerifyResult {

    private final String liveRate;
    private final String userImageString;

    public WbFaceVerifyResult(String liveRate, String userImageString) {
        this.liveRate = liveRate;
        this.userImageString = userImageString;
    }

    public boolean isSuccess() {
        return true;
    }

    public String getSign() {
        return null;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return null;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public WbFaceError getError() {
        return null;
    }
}
