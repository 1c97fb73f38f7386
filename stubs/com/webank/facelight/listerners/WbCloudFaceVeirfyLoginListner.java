// Stand-in for the not-served WeBank face-verification SDK (com.webank.facelight, not served on Maven Central): the login listener (names spelled as in the SDK).
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
