// Stand-in for the not-served WeBank face-verification SDK (com.webank.facelight, not served on Maven Central): the verification result listener.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVeirfyResultListener {

    void onFinish(WbFaceVerifyResult result);
}
