// Stand-in for the not-served WeBank OCR SDK (com.webank.mbank.ocr, not served on Maven Central): login succeeds; an ID-card scan reads the card held to the camera (holdIdCard: its name, number and address; the back gives a validity and an office), with a small picture of it made at run time; with no card held, or for a bank card, the scan gives the cancel code and no result.
package com.webank.mbank.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class WbCloudOcrSDK {

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WBOCRTYPEMODE modeType;
    private EXIDCardResult result;
    private String[] heldCard;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /** The person holds their ID card to the camera: what its front reads. */
    public static void holdIdCard(String name, String cardNum, String address) {
        INSTANCE.heldCard = new String[]{name, cardNum, address};
    }

    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginSuccess();
            }
        });
    }

    public void startActivityForOcr(final Context context, final IDCardScanResultListener listener, final WBOCRTYPEMODE mode) {
        modeType = mode;
        result = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (heldCard == null || mode == WBOCRTYPEMODE.WBOCRSDKTypeBankSide) {
                    listener.onFinish("200101", "用户取消操作");
                    return;
                }
                try {
                    result = scan(context, mode == WBOCRTYPEMODE.WBOCRSDKTypeFrontSide);
                    listener.onFinish("0", "");
                } catch (IOException e) {
                    listener.onFinish("200102", "拍摄失败");
                }
            }
        });
    }

    private EXIDCardResult scan(Context context, boolean front) throws IOException {
        Bitmap picture = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
        picture.eraseColor(front ? Color.rgb(220, 230, 240) : Color.rgb(240, 235, 220));
        File file = new File(context.getCacheDir(), front ? "ocr_idcard_front.jpg" : "ocr_idcard_back.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EXIDCardResult card = new EXIDCardResult();
        String number = heldCard[1];
        if (front) {
            card.type = 1;
            card.name = heldCard[0];
            card.cardNum = number;
            card.address = heldCard[2];
            card.birth = number.length() == 18 ? number.substring(6, 14) : "";
            card.sex = number.length() == 18 && (number.charAt(16) - '0') % 2 == 0 ? "女" : "男";
            card.nation = "汉";
            card.frontFullImageSrc = file.getAbsolutePath();
        } else {
            card.type = 2;
            card.validDate = "20200101-20400101";
            card.office = "公安局";
            card.backFullImageSrc = file.getAbsolutePath();
        }
        return card;
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    /** The last ID-card result, none when nothing was scanned. */
    public EXIDCardResult getResultReturn() {
        return result;
    }

    /** The last bank-card result; none, since no bank card is scanned. */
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
