/*
 * Starts payment for a deposit or a mall order. Each submit method requests pay data from the
 * server and checks that the response carries the payload its channel needs. dispatchPayment then
 * hands that payload to the view's matching pay method or, for UNION_H5, opens a web page. The
 * listener from createPayCallback routes success, cancel and failure to the deposit or mall result
 * screen, chosen by an "ext_type" of 1 or more in the bundle. A request error or failed check ends
 * in a toast, and no payment starts.
 */
package com.pridatra.mall.checkout.mall.pay;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.exception.CloudDataException;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.data.CheckoutSingResponse;
import com.pridatra.mall.checkout.mall.deposit.CheckoutDepositResultActivity;
import com.pridatra.mall.checkout.mall.result.CheckoutMallResultActivity;
import com.pridatra.mall.checkout.thirdParty.PayChannel;
import com.pridatra.mall.checkout.thirdParty.PayListener;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

/**
 * 提交订单
 **/
public class MallCheckoutPresenter<T extends MallCheckoutContract.MallCheckoutView> extends BasePresenter<T> {
    public MallCheckoutPresenter(T view) {
        super(view);
    }

    /**
     * 保证金提交付款
     *
     * @param payChannel 支付渠道
     * @param extType    大于等于1时按保证金处理支付结果
     */
    public void submitCheckout(final String shoppingOrderNo, final String payChannel, final int extType) {
        AuthApi.checkoutDeposit(getView().getAct(), shoppingOrderNo, payChannel, new BaseRequestAgent.ResponseListener<CheckoutSingResponse>() {

            @Override
            public void onSuccess(CheckoutSingResponse response) {
                try {
                    // A failed check shows the exception message as a long toast and returns
                    // before anything is dispatched.
                    validateSignature(response.data, payChannel);
                } catch (CloudDataException e) {
                    e.printStackTrace();
                    ToastUtils.showLongToast(e.getMessage());
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString(AmftPayHelper.CheckoutExtras.shoppingOrderNo, shoppingOrderNo);
                // The deposit path always builds its own bundle, so createPayCallback can read
                // this back. An extType of 1 leads to the deposit result screen, 0 to the mall
                // one.
                bundle.putInt("ext_type", extType);
                dispatchPayment(response.data, payChannel, "SITUATION_DEPOSIT", bundle);
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    /**
     * 商城订单提交付款
     *
     * @param payChannel    支付渠道
     * @param presetBundles 携带订单号的参数
     */
    public void submitMallCheckout(final String situation, final String payChannel, final Bundle presetBundles, final String extraOne, final String extraTwo) {
        // presetBundles must be non-null and hold the order number, which is read here. The same
        // bundle is later passed on; an "ext_type" inside it picks deposit handling, and without
        // one mall handling applies.
        AuthApi.checkoutMall(getView().getAct(), presetBundles.getString(AmftPayHelper.CheckoutExtras.shoppingOrderNo), payChannel, extraOne, extraTwo, new BaseRequestAgent.ResponseListener<CheckoutSingResponse>() {

            @Override
            public void onSuccess(CheckoutSingResponse response) {
                try {
                    validateSignature(response.data, payChannel);
                } catch (CloudDataException e) {
                    e.printStackTrace();
                    ToastUtils.showLongToast(e.getMessage());
                    return;
                }

                dispatchPayment(response.data, payChannel, situation, presetBundles);
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    /**
     * Throws for a null response. For ALIPAY_APP, WXPAY_APP and JDPAY_APP it also throws when the
     * channel's sub-response is missing, and for ALIPAY_APP when its payInfo is missing. UNION_H5
     * and any other code pass unchecked.
     */
    private void validateSignature(CheckoutSingResponse response, String payChannel) throws CloudDataException {
        if (response == null) throw new CloudDataException("后台数据缺失");

        switch (payChannel) {
            case "ALIPAY_APP":
                if (response.aliPayResponse == null || response.aliPayResponse.payInfo == null)
                    throw new CloudDataException("后台数据签名缺失");
                break;
            case "WXPAY_APP":
                if (response.wxPayResponse == null) throw new CloudDataException("后台数据签名缺失");
                break;
            case "JDPAY_APP":
                if (response.jdPayResponse == null) throw new CloudDataException("后台数据签名缺失");
                break;
        }
    }

    /**
     * Only the four listed channel codes start anything; any other code does nothing and shows no
     * message. The pay listener is built first even for UNION_H5, which does not use it.
     */
    private void dispatchPayment(CheckoutSingResponse response, final String payChannel, String situstion, Bundle bundle) {
        final PayListener payListener = createPayCallback(payChannel, bundle);

        // The app-channel branches rely on validateSignature having confirmed that their
        // sub-response is non-null.
        switch (payChannel) {
            case "ALIPAY_APP":
                getView().payByAliPay(response.aliPayResponse.payInfo, payListener);
                break;
            case "WXPAY_APP":
                getView().payByWxPay(response.orderId, response.wxPayResponse.tokenId, response.wxPayResponse.appId, payListener);
                break;
            case "JDPAY_APP":
                getView().payByJdPay(response.jdPayResponse.orderId, response.jdPayResponse.merchantId, response.jdPayResponse.sign, payListener);
                break;
            case "UNION_H5":
                // The current screen finishes after the web page opens. No PayListener callback
                // runs on this path, so no result screen is started from here.
                CustomWebViewActivity.start(getView().getAct(), null, null, true, response.formHtml);
                // H5流程，直接跳转到支付页面
                getView().getAct().finish();
                break;
        }

    }

    /**
     * 封装支付 app 的回调
     */
    @NonNull
    private PayListener createPayCallback(String payChannel, Bundle bundle) {
        // The result screens receive a copy of the bundle with the pay channel added, leaving the
        // caller's bundle untouched.
        final Bundle channelBundle = withPayChannel(payChannel, bundle);

        /**
         * 是否是保证金
         **/
        final boolean isDeposit = bundle.getInt("ext_type", 0) >= 1;

        return new PayListener() {
            @Override
            public void onPaySuccess(PayChannel payChannel) {
                if (isDeposit) {
                    CheckoutDepositResultActivity.start(getView().getAct(), "STATE_PAYING", channelBundle);
                } else {
                    // For non-deposit orders, AmftPayHelper.handleAmftPay is tried first. Only
                    // when it returns false does the mall result screen open.
                    if (!AmftPayHelper.handleAmftPay(getView().getAct(), channelBundle)) {
                        // 跳转到支付结果页面
                        CheckoutMallResultActivity.start(getView().getAct(), "STATE_PAYING", channelBundle);
                    }
                }

            }

            @Override
            public void onPayCancel(PayChannel payChannel) {
                // Only these three PayChannel values get a toast. Cancelling is then handled like
                // a failure: the result screen opens in STATE_FAIL with the same bundle.
                switch (payChannel) {
                    case JdPay:
                        ToastUtils.showLongToast("用户取消京东支付！");
                        break;
                    case AliPay:
                        ToastUtils.showLongToast("用户取消支付宝支付！");
                        break;
                    case WxPay:
                        ToastUtils.showLongToast("用户取消微信支付！");
                        break;
                }
                if (isDeposit) {
                    CheckoutDepositResultActivity.start(getView().getAct(), "STATE_FAIL", channelBundle);
                } else {
                    CheckoutMallResultActivity.start(getView().getAct(), "STATE_FAIL", channelBundle);
                }
            }

            @Override
            public void onPayFailed(PayChannel payChannel, String code, String errorMsg) {
                switch (payChannel) {
                    case JdPay:
                        ToastUtils.showLongToast("京东支付失败：" + errorMsg);
                        break;
                    case AliPay:
                        ToastUtils.showLongToast("支付宝支付失败：" + errorMsg);
                        break;
                    case WxPay:
                        ToastUtils.showLongToast("微信支付失败：" + errorMsg);
                        break;
                }
                if (isDeposit) {
                    CheckoutDepositResultActivity.start(getView().getAct(), "STATE_FAIL", channelBundle);
                } else {
                    CheckoutMallResultActivity.start(getView().getAct(), "STATE_FAIL", channelBundle);
                }
            }
        };
    }

    /**
     * Returns a new bundle holding the given values plus the pay channel under
     * AmftPayHelper.CheckoutExtras.payChannel. A null input gives a bundle with only that key, so
     * withPayChannel("WXPAY_APP", null) holds just the channel.
     */
    public static Bundle withPayChannel(@NonNull final String payChannel, Bundle bundle) {
        final Bundle channelBundle;
        if (bundle == null) {
            channelBundle = new Bundle();
        } else {
            channelBundle = new Bundle(bundle);
        }

        channelBundle.putString(AmftPayHelper.CheckoutExtras.payChannel, payChannel);
        return channelBundle;
    }
}
