/*
 * Checkout helpers for the "amftPay" settlement type. handleAmftPay checks the extras bundle with
 * isAmftPay and, when it matches, passes the bundle's order number to openAuthPage. openAuthPage
 * asks AuthApi for that order's authorization URL, checks the response, and opens the URL in
 * CustomWebViewActivity. CheckoutExtras holds the bundle keys these methods read and the builder
 * that writes them.
 */
package com.pridatra.mall.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.auth.data.AuthQueryPPMResponse;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class AmftPayHelper {

    /**
     * Returns true if the down payment rate of the item is zero.
     */
    public static boolean isZeroDownPayment(CheckOutBean.downPaymentRateItem item) {
        // The literal is the receiver, so a null downPaymentRate returns false; only the exact
        // text "0%" counts, while "0" or "0.0%" do not.
        if ("0%".equals(item.downPaymentRate)) {
            return true;
        }
        return false;
    }

    /**
     * Determines if it is the amft payment platform
     */
    public static boolean isAmftPay(Bundle extras) {
        // A missing bundle is treated as not amftPay before any key is read.
        if (extras == null) return false;
        return StringUtils.isEqual(extras.getString(CheckoutExtras.settlementType), "amftPay");
    }

    /**
     * Payments for the amft payment platform
     */
    public static boolean handleAmftPay(FragmentActivity activity, Bundle extras) {
        if (isAmftPay(extras)) {
            // If the key is absent, the order number is null and is passed on unchanged.
            String shoppingOrderNo = extras.getString(CheckoutExtras.shoppingOrderNo);
            openAuthPage(activity, shoppingOrderNo);
            // This returns true as soon as the query is started, whether the request later
            // succeeds or fails.
            return true;
        }
        return false;
    }

    /**
     * Queries the authorization url for the order and opens it in a web page
     */
    public static void openAuthPage(final Activity activity, String shoppingOrderNo) {
        AuthApi.queryPPMAuth(activity, shoppingOrderNo, new BaseRequestAgent.ResponseListener<AuthQueryPPMResponse>() {
            @Override
            public void onSuccess(AuthQueryPPMResponse response) {
                handleResponse(response);
            }

            // This is a plain helper in the anonymous listener, not an override; a null response,
            // null data or an empty URL each show the same toast and open nothing.
            public void handleResponse(AuthQueryPPMResponse response) {
                if(response == null || response.data == null){
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }

                if(TextUtils.isEmpty(response.data.url)){
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }

                // A urlType of 2 passes the URL as the second argument; any other value uses the
                // five-argument overload with true and the URL last.
                if(response.data.urlType == 2){
                    CustomWebViewActivity.start(activity,response.data.url,null);
                }else{
                    CustomWebViewActivity.start(activity,null,null,true,
                            response.data.url);
                }
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    public static class CheckoutExtras {
        public static String shoppingOrderNo = "EXTRA_SHOPPING_ORDER_NO";
        public static String settlementType = "EXTRA_SETTLEMENT_TYPE";
        public static String downPaymentType = "EXTRA_DOWN_PAYMENT_TYPE";
        public static String downPaymentAmount = "EXTRA_DOWN_PAYMENT_AMOUNT";
        public static String payChannel = "EXTRA_PAY_CHANNEL";

        /**
         * The payChannel key is not written here; the amount goes in as a double, so readers must
         * use getDouble under downPaymentAmount.
         */
        public static Bundle buildExtras(String shoppingOrderNo, String settlementType, String downPaymentType, double amount) {
            Bundle bundle = new Bundle();
            bundle.putString(CheckoutExtras.shoppingOrderNo, shoppingOrderNo);
            bundle.putString(CheckoutExtras.settlementType, settlementType);
            bundle.putString(CheckoutExtras.downPaymentType, downPaymentType);
            bundle.putDouble(CheckoutExtras.downPaymentAmount, amount);
            return bundle;
        }
    }
}
