/*
 * Turns a payment result JSON string into a callback on PayCallback: success, cancel, or an error
 * carrying a code and a readable message. The payStatus field selects the branch. For failures,
 * the errorCode field is looked up in a fixed table that maps codes to Chinese messages. Anything
 * thrown while parsing, or inside the dispatched callback method, is caught and reported through
 * onError with code "-1".
 */
package com.pridatra.mall.base;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.mall.utils.AppLogger;

import org.json.JSONObject;

@NBSInstrumented
public class PayResultParser {

    public static void parsePayResult(String result, PayCallback callback) {
        // Without a callback there is nowhere to report the result, so it is not parsed at all.
        if (callback == null) {
            return;
        }
        try {
            // Parses through the instrumentation wrapper into a JSONObject; malformed text throws
            // and ends up in the catch below.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
            // optString returns an empty string when payStatus is absent, which falls to the
            // default branch instead of failing in the switch.
            String payStatus = jsonObject.optString("payStatus");
            switch (payStatus) {
                case "JDP_PAY_SUCCESS":
                    callback.onSuccess();
                    break;
                case "JDP_PAY_FAIL":
                    String errorCode = jsonObject.optString("errorCode");
                    callback.onError(errorCode, getErrorMessage(errorCode));
                    break;
                case "JDP_PAY_CANCEL":
                // Both the cancel status and the no-action status are reported as a cancellation.
                case "JDP_PAY_NOTHING":
                    callback.onCancel();
                    break;
                // An unrecognized status is logged and treated as a failure using whatever
                // errorCode is present. The errorCode variable declared in the failure case stays
                // in scope across the whole switch block, so it is reused here.
                default:
                    AppLogger.error("京东支付错误，居然在文档定义的payStatus以外");
                    errorCode = jsonObject.optString("errorCode");
                    callback.onError(errorCode, getErrorMessage(errorCode));
                    break;
            }
        } catch (Exception e) {
            // Any exception from parsing or from a callback method lands here and becomes onError
            // with code -1 and the generic unknown-error text.
            e.printStackTrace();
            callback.onError("-1", "未知错误");
        }
    }

    /**
     * Maps a code to its message, falling back to the same unknown-error text used by the catch
     * above. A missing errorCode arrives from optString as an empty string and gets the fallback.
     * The string switch requires a non-null code.
     */
    public static String getErrorMessage(String code) {
        String message = "未知错误";
        switch (code) {
            case "0001":
                message = "订单不存在或者订单查询异常";
                break;

            case "0002":
                message = "订单已完成";
                break;

            case "0003":
                message = "订单已取消";
                break;

            case "0004":
                message = "商户信息不匹配";
                break;

            case "0005":
                message = "获取不到用户pin";
                break;

            case "0006":
                message = "参数异常";
                break;

            case "0007":
                message = "获取不到商户秘钥";
                break;

            case "0008":
                message = "验签失败";
                break;

            case "0009":
                message = "查询商户信息不存在";
                break;

            case "0010":
                message = "appKey无效";
                break;

            // Codes are matched as exact strings, so "1" does not match "0001", and
            // numeric-looking codes keep their leading zeros.
            case "1000":
                message = "网络错误";
                break;

            case "1001":
                message = "网络超时";
                break;

            case "1009":
                message = "网络异常";
                break;

            case "999998":
                message = "用户手动取消";
                break;

            case "999999":
                message = "系统异常";
                break;

            case "CASH000000":
                message = "商户收单异常";
                break;

            case "CASH000001":
                message = "系统请求失败";
                break;

            case "CASH000002":
                message = "支付异常";
                break;

            case "CASH000003":
                message = "登录超时";
                break;

            case "CASH000004":
                message = "支付验签失败";
                break;

            case "CASH000005":
                message = "支付金额异常";
                break;

            case "CASH000006":
                message = "商户解密异常";
                break;

            case "CASH000007":
                message = "校验商户签名异常";
                break;

            case "CASH000008":
                message = "获取短信验证码失败";
                break;

            case "CASH000009":
                message = "此卡不支持在线支付";
                break;

            case "CASH000010":
                message = "用户卡ID出错";
                break;

            case "CASH000011":
                message = "生日输入错误";
                break;

            case "CASH000012":
                message = " 验证码校验失败";
                break;

            case "CASH000013":
                message = "生日校验次数超过6次";
                break;

            case "CASH000014":
                message = " 商户提交参数异常";
                break;

            case "CASH000015":
                message = "扫码支付临时订单信息获取异常";
                break;

            case "CASH000018":
                message = "该商户信息不存在";
                break;

            case "CASH000019":
                message = "该商户DES秘钥不存在";
                break;

            case "CASH000024":
                message = "商户提交参数异常";
                break;

            default:
                break;
        }
        return message;
    }

    /**
     * parsePayResult calls these methods synchronously on the caller's thread.
     */
    public interface PayCallback {
        void onSuccess();

        void onError(String code, String msg);

        void onCancel();
    }
}
