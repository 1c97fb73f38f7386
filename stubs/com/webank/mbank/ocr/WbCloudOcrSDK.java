// Stand-in for the not-served WeBank OCR SDK (com.webank.mbank.ocr, not served on Maven Central): its server can't be reached here, so login fails; a scan the user leaves gives the cancel code and no result.
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WBOCRTYPEMODE modeType;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed("-10000", "网络异常，无法连接OCR服务");
            }
        });
    }

    public void startActivityForOcr(Context context, final IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        modeType = mode;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish("200101", "用户取消操作");
            }
        });
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    /** The last ID-card result; none, since nothing was scanned. */
    public EXIDCardResult getResultReturn() {
        return null;
    }

    /** The last bank-card result; none, since nothing was scanned. */
    public EXBankCardResult getBankCardResult() {
        return null;
    }

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide, WBOCRSDKTypeBankSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String errorMsg);
    }

    public static class InputData implements Serializable {
        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final String ip;
        public final String gps;

        public InputData(String orderNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, String ip, String gps) {
            this.orderNo = orderNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.ip = ip;
            this.gps = gps;
        }
    }
}
