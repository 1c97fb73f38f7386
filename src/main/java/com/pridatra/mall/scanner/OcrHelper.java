/*
 * Scans ID cards and bank cards through WbCloudOcrSDK in a chain of asynchronous steps. It fetches
 * signed parameters from AuthApi.getWeBankParams, builds an init Bundle and logs in, then launches
 * the scan activity once login succeeds. When the scan finishes, the SDK singleton's current mode
 * decides whether the bank card or ID card result is read back from the singleton and turned into
 * OcrCallback calls. OcrCallbackAdapter supplies empty bodies for all four callbacks, so callers
 * override only what they need.
 */
package com.pridatra.mall.scanner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CreditWeBankParamsResponse;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

/**
 * <b>文件名：</b>com.pridatra.mall.scanner.OcrHelper<br>
 * <b>描述：</b>OCR辅助类<br>
 */
public class OcrHelper {

    //银行卡识别
    public static void startBankCardOcr(Activity activity, OcrCallback callback) {
        // Bank card scanning is startOcr with the bank side mode. ID card scanning requires the
        // caller to pass its own mode to startOcr.
        startOcr(activity, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide, callback);
    }

    public static void startOcr(Activity activity, WbCloudOcrSDK.WBOCRTYPEMODE mode, OcrCallback callback) {
        requestOcrParams(activity, mode, callback);
    }

    private static void requestOcrParams(final Activity activity, final WbCloudOcrSDK.WBOCRTYPEMODE mode, final OcrCallback callback) {
        AuthApi.getWeBankParams(activity, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                handleParams((CreditWeBankParamsResponse) bean);
            }

            @Override
            public void onError(BaseBean error) {
                // Request failures and responses without data end in toasts only; OcrCallback is
                // not called for them.
                CommonLoadingView.showErrorToast(error);
            }

            public void handleParams(CreditWeBankParamsResponse response) {
                if (response.data != null) {
                    // The server's orderNo goes straight into the SDK input data here. The mode
                    // rides along so the scan step can use it after login.
                    initOcrSdk(activity, mode, response.data.orderNo, response.data.appId,
                            response.data.nonceStr, response.data.userId, response.data.sign, callback);
                } else {
                    ToastUtils.showLongToast("获取微众银行参数失败！");
                }
            }
        });
    }

    private static void initOcrSdk(final Context context, final WbCloudOcrSDK.WBOCRTYPEMODE mode, final String orderNo,
                                   String appId, String nonceStr, String userId, String sign, final OcrCallback callback) {
        //初始化ocr sdk
        Bundle initData = new Bundle();
        initData.putSerializable("inputData", new WbCloudOcrSDK.InputData(
                orderNo,           //订单号
                appId,           //微众银行提供的appid
                "1.0.0",      //微众银行提供的版本号
                nonceStr,   //微众银行提供的签名随机字串
                userId,     //微众银行开户成功的用户 id
                sign, //签名字串
                "ip=xxx.xxx.xxx.xxx", //用户终端的 ip
                "lgt=xxx,xxx;lat=xxx.xxx"));//用户进行本次验证时的 GPS 坐标值

        initData.putString("title_bar_color", "#ffffff");//必须传入一种16进制颜色的标色，如"#0097F5"
        initData.putString("title_bar_content", "身份证识别");//可传入文字，不传则显示默认text “身份证识别”
        initData.putString("water_mask_text", "仅供本次业务使用");//水印文字
        initData.putLong("scan_time", 20000);
        initData.putString("ocr_flag", "");

        // init takes no mode, so mode is captured by this listener and applied only when
        // onLoginSuccess starts the scan.
        WbCloudOcrSDK.getInstance().init(context, initData, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                startOcrScan(context, mode, callback);
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                // Code "-20000" gets the parameter-error prefix, with an empty string in place of
                // a missing message. Any other code embeds both code and raw message in the text,
                // where a null errorMsg prints as "null".
                if (errorCode.equals("-20000")) {
                    if (callback != null) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "";
                        }
                        callback.onError3(errorCode, "传入参数有误！" + errorMsg);
                    }
                } else {
                    if (callback != null) {
                        callback.onError3(errorCode, "登录OCR sdk失败！" + "errorCode= " + errorCode + " ;errorMsg=" + errorMsg);
                    }
                }
            }
        });
    }

    private static void startOcrScan(Context context, WbCloudOcrSDK.WBOCRTYPEMODE mode, final OcrCallback callback) {
        WbCloudOcrSDK.getInstance().startActivityForOcr(context, new WbCloudOcrSDK.IDCardScanResultListener() {
            @Override
            public void onFinish(String resultCode, String errorMsg) {
                // Only "0" counts as success. "66661003" is forwarded with the SDK message as is,
                // possibly empty. Every other code becomes the local code "-QK01", with a default
                // message when errorMsg is empty.
                if ("0".equals(resultCode)) {
                    AppLogger.debug("识别成功");
                    // The branch reads the mode back from the SDK singleton rather than the mode
                    // argument, so it follows whatever mode the SDK reports after the scan.
                    if (WbCloudOcrSDK.getInstance().getModeType().equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
                        handleBankCardResult(callback);
                    } else {
                        handleIdCardResult(callback);
                    }
                } else if ("66661003".equals(resultCode)) {
                    if (callback != null) {
                        callback.onError3("66661003", errorMsg);
                    }
                } else { //失败的情况
                    if (callback != null) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "识别失败";
                        }
                        callback.onError3("-QK01", errorMsg);
                    }
                }
            }
        }, mode);
    }

    //身份证ocr识别结果
    private static void handleIdCardResult(final OcrCallback callback) {
        // Results are pulled from the SDK singleton after onFinish instead of arriving with it, so
        // they reflect the scan that just ended.
        EXIDCardResult result = WbCloudOcrSDK.getInstance().getResultReturn();
        if (result == null) {
            if (callback != null) {
                callback.onError3("-QK01", "身份证sdk识别结果为空");
            }
            return;
        }
        // Type 1 feeds onIdCardFrontResult and type 2 feeds onIdCardBackResult; any other type
        // value calls nothing.
        if (result.type == 1) {
            if (callback != null) {
                // A front result with an empty address is treated as an unclear scan. It is
                // reported under code "-Qk02" in place of the card data.
                if (TextUtils.isEmpty(result.address)) {
                    callback.onError3("-Qk02", "扫描不清晰，请请重新扫描！");
                } else {
                    callback.onIdCardFrontResult(result.frontFullImageSrc, result.address, result.birth, result.cardNum
                            , result.name, result.nation, result.sex, result.frontWarning,
                            result.frontMultiWarning, result.frontClarity);
                }
            }
        } else if (result.type == 2) {
            if (callback != null) {
                callback.onIdCardBackResult(result.backFullImageSrc, result.validDate, result.office,
                        result.backWarning, result.backMultiWarning, result.backClarity);
            }
        }
    }

    //银行卡ocr识别结果
    private static void handleBankCardResult(final OcrCallback callback) {
        // A null result and a missing photo both report "-QK01". The card number and valid date
        // are passed on without further checks.
        EXBankCardResult result = WbCloudOcrSDK.getInstance().getBankCardResult();
        if (result == null) {
            callback.onError3("-QK01", "sdk银行卡识别结果为空");
            return;
        }
        if (result.bankcardFullPhoto == null) {
            if (callback != null) {
                callback.onError3("-QK01", "sdk身份证图片缺失");
            }
            return;
        }
        callback.onBankCardResult(result.bankcardFullPhoto, result.bankcardNo, result.bankcardValidDate);
    }


    /**
     * Every OcrCallback method has an empty body here, so an anonymous subclass overrides only the
     * results it expects, for example just onBankCardResult and onError3 for startBankCardOcr.
     */
    public static abstract class OcrCallbackAdapter implements OcrCallback {
        @Override
        public void onIdCardFrontResult(String frontFullImageSrc, String address, String birth, String cardNum,
                                        String name, String nation, String sex, String frontWarning,
                                        String frontMultiWarning, String frontClarity) {

        }

        @Override
        public void onIdCardBackResult(String backFullImageSrc, String validDate, String office, String backWarning,
                                       String backMultiWarning, String backClarity) {

        }

        @Override
        public void onBankCardResult(String bankcardFullPhoto, String bankcardNo, String bankcardValidDate) {

        }

        @Override
        public void onError3(String errorCode, String errorMsg) {

        }
    }

    /**
     * When a finished scan reaches a callback path, one method fires: ID front data, ID back data,
     * bank card data, or onError3 with a code and message.
     */
    public interface OcrCallback {
        void onIdCardFrontResult(String frontFullImageSrc, String address, String birth, String cardNum,
                                 String name, String nation, String sex, String frontWarning,
                                 String frontMultiWarning, String frontClarity);

        void onIdCardBackResult(String backFullImageSrc, String validDate, String office, String backWarning,
                                String backMultiWarning, String backClarity);

        void onBankCardResult(String bankcardFullPhoto, String bankcardNo, String bankcardValidDate);

        void onError3(String errorCode, String errorMsg);
    }
}
