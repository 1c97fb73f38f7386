/*
 * Fetches a user's coupons and splits them into three view lists: unused, used and expired. A
 * normal success goes straight to handleResponse. The error path reads the raw reply text again.
 * If its JSON "status" is "success", the body is parsed as CouponList20Response with the shared
 * Gson from GsonProvider and shown the same way; otherwise the server's "message" is shown as a
 * toast. An unreadable or incomplete reply falls back to the fixed toast in showSystemError.
 */
package com.pridatra.mall.me.presenter;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.net.retrofit.GsonProvider;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.CouponListView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CouponList20Response;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponPresenter extends BasePresenter<CouponListView> {

    public CouponPresenter(CouponListView view) {
        super(view);
    }

    public void loadCoupons(String userNo) {
        AuthApi.getCouponList(getView().getAct(), userNo, new BaseRequestAgent.ResponseListener<CouponList20Response>() {
            @Override
            public void onSuccess(CouponList20Response couponListResponse) {
                handleResponse(couponListResponse);
            }

            @Override
            public void onError(BaseBean failure) {
                // Without the raw reply text there is nothing to inspect, so the generic error is
                // shown.
                if (failure == null || failure.originResultString == null) {
                    showSystemError();
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = NBSJSONObjectInstrumentation.init(failure.originResultString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    showSystemError();
                    return;
                }

                String message = "";
                // The failure callback can still carry a body whose status is "success", such as
                // {"status":"success","data":{...}}. That body is parsed and shown like a normal
                // success instead of being reported as an error.
                boolean success = StringUtils.equals("success", jsonObject.optString("status"));
                if (success) {
                    CouponList20Response couponListResponse;
                    try {
                        Gson gson = GsonProvider.getGson();
                        // Any exception during parsing is caught and turned into a null response,
                        // which the check below reports as the generic error.
                        couponListResponse = (CouponList20Response) (!(gson instanceof Gson)
                                ? gson.fromJson(failure.originResultString, CouponList20Response.class)
                                : NBSGsonInstrumentation.fromJson((Gson) gson, failure.originResultString,
                                CouponList20Response.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        couponListResponse = null;
                    }
                    if (couponListResponse == null || couponListResponse.data == null) {
                        showSystemError();
                        return;
                    }

                    handleResponse(couponListResponse);
                } else {
                    // optString returns "" for a missing key, so a reply such as {"status":"fail"}
                    // ends with the fixed fallback text rather than an empty toast.
                    if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                        message = jsonObject.optString("message");
                    }

                    if (TextUtils.isEmpty(message)) { message = "系统数据缺失！"; }
                    ToastUtils.showLongToast(message);
                }
            }

            private void handleResponse(CouponList20Response couponResponse) {
                if (couponResponse == null || couponResponse.data == null) {
                    showSystemError();
                    return;
                }
                // Only data is checked for null; each of the three lists is passed to the view as
                // it arrived.
                getView().showUnusedCoupons(couponResponse.data.couponActivationList);
                getView().showUsedCoupons(couponResponse.data.couponUseList);
                getView().showExpiredCoupons(couponResponse.data.couponFailureList);
            }
        });
    }

    /**
     * The one fallback toast for every incomplete or unparseable reply in this presenter.
     */
    private void showSystemError() {
        ToastUtils.showLongToast("系统数据缺失！");
    }
}
