// Stand-in for the not-served WeBank face-verification SDK (com.webank.facelight, not served on Maven Central): the liveness modes.
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    public enum Mode {
        REFLECTION
    }
}
