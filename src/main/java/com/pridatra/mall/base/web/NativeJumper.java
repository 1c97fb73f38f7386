/*
 * Routes a jump request from a web page to a native screen. jumpNative picks a handler by
 * info.path, and each handler reads its arguments from the JSON object at data.param inside
 * jsonData through getJumpObjectParams. The handler then starts the matching activity or auth flow
 * and replies through callBack with a JSON string built by WebCallBackUtil. Each handler catches
 * and prints its own parse errors, so its local values keep their defaults, and the missing-value
 * checks after parsing decide between a fail reply and the jump. No state is kept between calls.
 */
package com.pridatra.mall.base.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.mall.auth.AuthAhUtils;
import com.pridatra.mall.auth.AuthAmftUtils;
import com.pridatra.mall.auth.AuthCashLoanUtils;
import com.pridatra.mall.auth.live.AuthLiveActivity;
import com.pridatra.mall.auth.result.AuthResultActivity;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.ah.repay.CheckoutAHRepaymentActivity;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutPresenter;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.loan.installment.LoanInstallmentActivity;
import com.pridatra.mall.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地页面跳转
 *
 */
@NBSInstrumented
public class NativeJumper {

    /**
     * callBack is used on every path, so it must not be null. info.path is checked before the
     * switch, so the switch never sees a null string, and an empty path gets a fail reply with no
     * jump.
     */
    public static void jumpNative(Activity context, String jsonData, NativeJsHandler.Info info, CallBackFunction callBack) {
        if (info == null || TextUtils.isEmpty(info.path)) {
            callBack.onCallBack(WebCallBackUtil.getFail("入参缺失跳转路径"));
            return;
        }

        // Path names are matched case-sensitively. Any name not listed, such as a page that a
        // newer web build asks for, falls to default and gets a fail reply asking the user to
        // update the app.
        switch (info.path) {
            case "PaymentResult":
                jumpRepaymentResult(context, jsonData, callBack);
                break;
            case "jumpLiveOcr":
                jumpLiveOcr(context, jsonData, callBack);
                break;
            case "goToReCredit":
                goToReCredit(context, jsonData, callBack);
                break;
            // AuthAh and billToCredit take nothing from jsonData and reply success right after
            // handing off, without waiting for the auth or order flow to finish.
            case "AuthAh":
                AuthAhUtils.checkAuthStatus(context);
                callBack.onCallBack(WebCallBackUtil.getSuccess(null));
                break;
            case "cashLoanCredit":
                jumpCashLoanAuth(context, jsonData, callBack);
                break;
            case "billDetail":
                jumpLoanInstallment(context, jsonData, callBack);
                break;
            case "billToCashier":
                jumpLoanCheckout(context, jsonData, callBack);
                break;
            case "billToCredit":
                AuthAmftUtils.openPendingOrder(context);
                callBack.onCallBack(WebCallBackUtil.getSuccess(null));
                break;
            case "AhAuthResult":
                jumpAhAuthResult(context, jsonData, callBack);
                break;
            default:
                callBack.onCallBack(WebCallBackUtil.getFail("这个版本不支持跳转指定页面，请到应用市场更新享受最新的功能！"));
                break;
        }

    }

    /**
     * Expects jsonData shaped like {"data":{"param":{...}}}. Returns null when data or param is
     * absent or is not an object. The method has no catch of its own, so a JSONException goes to
     * the caller, whose catch handles it.
     */
    private static JSONObject getJumpObjectParams(String jsonData) throws JSONException {
        JSONObject json = null;
        JSONObject dataObject = NBSJSONObjectInstrumentation.init(jsonData).optJSONObject("data");
        if (dataObject != null) {
            json = dataObject.optJSONObject("param");
        }

        return json;
    }

    //分期详情
    private static void jumpLoanInstallment(Context context, String jsonData, CallBackFunction callBack) {
        // Stays null when there is no param object. optString returns an empty string for a
        // missing key, so both cases end in the fail reply below.
        String originOrderId = null;

        try {
            JSONObject paramsObject = getJumpObjectParams(jsonData);
            if (paramsObject != null) {
                originOrderId = paramsObject.optString("originOrderId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(originOrderId)) {
            callBack.onCallBack(WebCallBackUtil.getFail("入参缺失订单号"));
        } else {
            LoanInstallmentActivity.start(context, originOrderId);
            callBack.onCallBack(WebCallBackUtil.getSuccess("跳转成功"));
        }
    }

    //跳转台前结算
    private static void jumpLoanCheckout(Context context, String jsonData, CallBackFunction callBack) {
        String originOrderId = null;
        String repayDate = null;
        // -1 is the missing-amount marker tested by the check below.
        double repayAmt = -1d;
        int term = 0;
        String funding = null;
        String businessType = null;
        try {
            JSONObject paramsObject = getJumpObjectParams(jsonData);
            if (paramsObject != null) {
                repayDate = paramsObject.optString("repayDate");
                // getDouble throws when repayAmt is absent or not numeric. The catch then leaves
                // repayAmt at -1 and skips the keys read after it, so originOrderId, funding,
                // businessType and term stay unset, and the request fails on the amount check.
                repayAmt = paramsObject.getDouble("repayAmt");
                originOrderId = paramsObject.optString("originOrderId");
                funding = paramsObject.optString("funding");
                businessType = paramsObject.optString("businessType");
                // term becomes 0 when absent, and originOrderId, funding and businessType may be
                // empty strings. None of these is checked before the jump.
                term = paramsObject.optInt("term");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(repayDate)) {
            callBack.onCallBack(WebCallBackUtil.getFail("缺少还款日期"));
        } else if (repayAmt == -1d) {
            callBack.onCallBack(WebCallBackUtil.getFail("缺少还款金额"));
        } else {
            CheckoutAHRepaymentActivity.startRepayment(context, repayDate, repayAmt,
                    originOrderId, funding, businessType, term);
            callBack.onCallBack(WebCallBackUtil.getSuccess("跳转成功"));
        }

    }

    //跳转现金分期授信
    private static void jumpCashLoanAuth(Context context, String jsonData, CallBackFunction callBack) {
        String type = null;
        // -1 marks a missing activeStatus for the check below. authenticationStatus starts at 0
        // and is never checked.
        int activeStatus = -1, authenticationStatus = 0;

        try {
            JSONObject paramsObject = getJumpObjectParams(jsonData);
            if (paramsObject != null) {
                // Each getter throws on a missing key, which also skips the reads after it. With
                // {"type":"x","activeStatus":1}, the third read throws and is caught,
                // authenticationStatus stays 0, and the jump still goes ahead.
                type = paramsObject.getString("type");
                activeStatus = paramsObject.getInt("activeStatus");
                authenticationStatus = paramsObject.getInt("authenticationStatus");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(type)) {
            callBack.onCallBack(WebCallBackUtil.getFail("缺少机构"));
        } else if (activeStatus == -1) {
            callBack.onCallBack(WebCallBackUtil.getFail("缺少授信状态"));
        } else {
            //现金分期的分支有两个
            if (StringUtils.isSame(type, "hongling")) {
                AuthCashLoanUtils.routeCashLoan(context, activeStatus, authenticationStatus);
            } else {
                AuthCashLoanUtils.dispatchCashLoan(context, activeStatus, authenticationStatus,
                    new AuthCashLoanUtils.CashLoanRouteParamsWrapper(type));
            }

            callBack.onCallBack(WebCallBackUtil.getSuccess("跳转成功"));
        }
    }

    // 还款结果
    private static void jumpRepaymentResult(Activity context, String jsonData, CallBackFunction callBack) {
        // Both stay null when param is missing. If orderNo is absent, the throw also skips
        // payChannel. Neither value is checked before the result screen opens.
        String orderNo = null;
        String payChannel = null;
        try {
            JSONObject paramsObject = getJumpObjectParams(jsonData);
            if (paramsObject != null) {
                orderNo = paramsObject.getString("orderNo");
                payChannel = paramsObject.getString("payChannel");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pay channel goes into a new extras bundle. The order number is then added under
        // CheckoutExtras.shoppingOrderNo, and the result screen starts in the STATE_PAYING state.
        Bundle extraBundle = MallCheckoutPresenter.withPayChannel(payChannel, (Bundle) null);
        extraBundle.putString(AmftPayHelper.CheckoutExtras.shoppingOrderNo, orderNo);
        CheckoutMallResultActivity.start(context, "STATE_PAYING", extraBundle);
    }

    //活检
    private static void jumpLiveOcr(Activity context, String jsonData, CallBackFunction callBack) {
        // Defaults to an empty string, so the live check starts even when param or situation is
        // missing.
        String situation = "";
        try {
            JSONObject paramsObject = getJumpObjectParams(jsonData);
            if (paramsObject != null) {
                situation = paramsObject.getString("situation");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 跳转活体
        AuthLiveActivity.start(context, situation);
        callBack.onCallBack(WebCallBackUtil.getSuccess("跳转成功"));
    }
    
    //跳转重新授信
   private static void goToReCredit(Activity context, String jsonData, CallBackFunction callBack){
        // Ignores jsonData and passes the fixed value nor in the slot that jumpLiveOcr fills from
        // situation.
        AuthLiveActivity.start(context, "nor");
       callBack.onCallBack(WebCallBackUtil.getSuccess("跳转成功"));
    }

    private static void jumpAhAuthResult(Activity context, String jsonData,
                                         CallBackFunction callBack) {
        // Takes nothing from jsonData. Opens the result screen with the fixed arguments 0 and an
        // empty string, then replies success at once.
        AuthResultActivity.start(context, 0, "");
        callBack.onCallBack(WebCallBackUtil.getSuccess("跳转爱花审核结果成功"));
    }
}
