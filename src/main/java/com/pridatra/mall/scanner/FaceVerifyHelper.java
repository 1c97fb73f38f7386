/*
 * Runs a liveness face check through WbCloudFaceVerifySdk in three chained asynchronous steps.
 * startFaceVerify asks the server, via AuthApi.getWeBankParams, for signed session parameters. On
 * success, initFaceSdk builds the SDK input Bundle and logs in. Only after login succeeds does
 * startLivenessVerify launch the capture, whose result is checked against a server-supplied
 * liveness threshold and reported through one FaceVerifyCallback method. The class keeps no
 * fields: the activity, order number, threshold and callback travel only as captured final
 * parameters.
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
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

/**
 * <b>文件名：</b>com.pridatra.mall.scanner.FaceVerifyHelper<br>
 * <b>描述：</b>微众银行sdk刷脸辅助类<br>
 */
public class FaceVerifyHelper {

    public static void startFaceVerify(Activity activity, FaceVerifyCallback callback) {
        requestFaceParams(activity, callback);
    }

    private static void requestFaceParams(final Activity activity, final FaceVerifyCallback callback) {
        AuthApi.getWeBankParams(activity, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The bean is cast to CreditWeBankParamsResponse, so getWeBankParams must deliver
                // that type on success.
                handleParams((CreditWeBankParamsResponse) bean);
            }

            @Override
            public void onError(BaseBean error) {
                // Request failures only show an error toast, and a response without data only
                // shows the toast below. Neither case reaches FaceVerifyCallback, so the caller
                // hears nothing.
                CommonLoadingView.showErrorToast(error);
            }

            // orderNo and livingScore from the response are not put into the SDK bundle. They are
            // carried forward for the result step and the callbacks.
            public void handleParams(CreditWeBankParamsResponse response) {
                if (response.data != null) {
                    initFaceSdk(activity, response.data.orderNo, response.data.livingScore, response.data.appId,
                            response.data.nonceStr, response.data.userId, response.data.sign, callback);
                } else {
                    ToastUtils.showLongToast("获取微众银行参数失败！");
                }
            }
        });
    }

    /**
     * 初始化sdk
     *
     * @param livingScore 活体检测标准, 为空时默认为1
     */
    private static void initFaceSdk(final Context context, final String orderNo, final String livingScore, String appId, String nonceStr,
                                    String userId, String sign, final FaceVerifyCallback callback) {
        Bundle initData = new Bundle();
        // The order number given to the SDK is the current time in milliseconds as decimal text,
        // not the server's orderNo, which only reaches the callbacks.
        initData.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                "",           //姓名,传空字符串
                "01",
                "",
                System.currentTimeMillis() + "",           //订单号
                "ip=xxx.xxx.xxx.xxx", //用户终端的IP
                "lgt=xxx,xxx;lat=xxx.xxx",  //用户进行本次采集的GPS坐标值
                appId,           //微众银行提供的appid
                "1.0.0",      //微众银行提供的版本号
                nonceStr,   //微众银行提供的签名随机字串
                userId,     //微众银行开户成功的用户id
                sign, //签名字串
                FaceVerifyStatus.Mode.REFLECTION,
                "BXgy+y0lygM0l8D4QkIryfdmNk2WSHpTP9Al/fdTFKdzuChrOezFeQR4Dhnh7PHuOYYXQtahuRyfyN0/usyShQpvLzI823EwvaXh6huzKFndVTBKXyl59RqxVHJlnSHisF7DG7WK14DaUZtgfvn2OGBWXjB4Lyl4sK83fYlGk3gJe79XNJs8m0VsdMV1daDwket2G6o35bna6j0zQsV/zYCQz0k8s+gG3Xv3dPMl6HdCZZmpavthmQk5o3qJ2E5MHhZMhyBOCovQwem3e0CnGU7Nl2j821JYdosmat3HelrEurQPxjEFtz68vDFNQxNW5s2XsjOK9LjIMAeP2qFxLg=="));
        initData.putBoolean("showSuccessPage", false);            //成功后不调用sdk内部的成功页面
        initData.putBoolean("showFailPage", false);
        initData.putString("colorMode", "black");//"black"则采用黑色模式,否则采用白色模式
        initData.putBoolean("videoUpload", true); //视频采集成功后将视频上传到服务器
        initData.putBoolean("videoCheck", false);
        initData.putBoolean("enableCloseEyes", true);
        initData.putString("compareType", "none");
        initData.putString("sourcePhotoType", "2");
        initData.putString("sourcePhotoStr", null);

        // Capture starts only from onLoginSuccess, so the SDK must finish init and login before
        // startWbFaceVeirifySdk is called.
        WbCloudFaceVerifySdk.getInstance().init(context, initData, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                startLivenessVerify(context, orderNo, livingScore, callback);
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                if (error != null) {
                    AppLogger.error("登录失败！" + "domain=" + error.getDomain() + " ;code= "
                            + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                    // Parameter errors and other login errors both go to onError2 with the SDK's
                    // code; only the message prefix differs.
                    if (error.getDomain().equals("WBFaceErrorDomainParams")) {
                        //参数错误
                        if (callback != null)
                            callback.onError2(error.getCode(), "传入参数有误！" + error.getDesc());
                    } else {
                        //登录刷脸sdk失败
                        if (callback != null) {
                            callback.onError2(error.getCode(), "登录刷脸sdk失败！" + error.getDesc());
                        }
                    }
                } else {
                    // A null error still reaches the callback, using the local code "-01".
                    AppLogger.error("sdk返回error为空！");
                    if (callback != null)
                        callback.onError2("-01", "sdk返回error为空！");
                }
            }
        });
    }

    private static void startLivenessVerify(Context context, final String orderNo, final String livingScore, final FaceVerifyCallback callback) {
        WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(context, new WbCloudFaceVeirfyResultListener() {
            @Override
            public void onFinish(WbFaceVerifyResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        AppLogger.debug("刷脸成功!" + " Sign=" + result.getSign() + "; liveRate=" + result.getLiveRate()
                                + "; similarity=" + result.getSimilarity() + "userImageString=" + result.getUserImageString());
                        // The threshold defaults to 1. It keeps that value when livingScore is
                        // empty or not a number, because parse exceptions are swallowed.
                        double livingScoreD = 1d;
                        if (!TextUtils.isEmpty(livingScore)) {
                            try {
                                livingScoreD = Double.parseDouble(livingScore);
                            } catch (Exception e) {
                            }
                        }
                        // liveRate defaults to 0, so an empty or unparsable rate falls below any
                        // positive threshold.
                        double liveRateD = 0d;
                        String liveRate = result.getLiveRate();
                        if (!TextUtils.isEmpty(liveRate)) {
                            try {
                                liveRateD = Double.parseDouble(liveRate);
                            } catch (Exception e) {
                            }
                        }
                        // The SDK's success flag alone is not enough. For example, a threshold of
                        // "80" with liveRate "75.5" gives 75.5 < 80, so onLowLiveRate fires;
                        // liveRate "80" meets it, so onSuccess2 fires.
                        if (liveRateD < livingScoreD) {
                            if (callback != null) {
                                callback.onLowLiveRate(orderNo, result.getLiveRate());
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess2(result.getUserImageString(), orderNo, result.getLiveRate());
                            }
                        }
                    } else {
                        WbFaceError error = result.getError();
                        if (error != null) {
                            AppLogger.debug("刷脸失败！" + "domain=" + error.getDomain() + " ;code= "
                                    + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                            // A compare-server failure only adds an extra debug line. The callback
                            // receives it the same way as any other failure.
                            if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                AppLogger.debug("对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                            }
                            if (callback != null) {
                                String desc = error.getDesc();
                                // TextUtils.isEmpty is also true for null, so this stops "null"
                                // from being appended after the prefix.
                                if (TextUtils.isEmpty(desc)) {
                                    desc = "";
                                }
                                callback.onError2(error.getCode(), "刷脸失败!" + desc);
                            }
                        } else {
                            // When the SDK reports failure without an error object, or returns no
                            // result at all, only a log line is written and the callback receives
                            // no call.
                            AppLogger.error("sdk返回error为空！");
                        }
                    }
                } else {
                    AppLogger.error("sdk返回结果为空！");
                }
            }
        });
    }

    /**
     * At most one method fires per attempt. onSuccess2 fires when the SDK succeeds and the rate
     * meets the threshold, onLowLiveRate when it succeeds below the threshold, and onError2 for
     * login or verification errors.
     */
    public interface FaceVerifyCallback {
        void onSuccess2(String userImageString, String orderNo, String liveRate);

        void onError2(String code, String desc);

        void onLowLiveRate(String orderNo, String liveRate);
    }
}
