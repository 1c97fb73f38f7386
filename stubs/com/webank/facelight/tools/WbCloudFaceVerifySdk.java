// Stand-in for the not-served WeBank face-verification SDK (com.webank.facelight, not served on Maven Central): login succeeds; a started scan ends as a successful verification with a live rate of 99 and the face image, a small picture made at run time, as Base64 JPEG.
package com.webank.facelight.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * Answers on the main thread without contacting anything: init ignores its context and Bundle and
 * always reports login success, and a scan opens no camera screen. This differs from the SDK,
 * which logs in to its server with the Bundle's data and runs its own liveness screen before
 * calling the listener.
 */
public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginSuccess();
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                face.eraseColor(Color.LTGRAY);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                listener.onFinish(new WbFaceVerifyResult("99", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP)));
            }
        });
    }

    public static class InputData implements Serializable {
        public final String userName;
        public final String idType;
        public final String idNo;
        public final String orderNo;
        public final String clientIp;
        public final String gps;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String userName, String idType, String idNo, String orderNo, String clientIp, String gps,
                         String openApiAppId, String openApiAppVersion, String openApiNonce, String openApiUserId,
                         String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.userName = userName;
            this.idType = idType;
            this.idNo = idNo;
            this.orderNo = orderNo;
            this.clientIp = clientIp;
            this.gps = gps;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
