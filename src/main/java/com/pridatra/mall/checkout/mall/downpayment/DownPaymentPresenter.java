/*
 * Drives the down-payment screen: the constructor reads the order number and amount from the
 * launching intent's bundle and shows the amount, loadPayTypes fetches the channels for that order
 * and keeps only three app channels, and selectPayType and confirmPay track and submit the user's
 * choice. The fetched list and the selected item are shared state, written by the network callback
 * and read by the two user actions, so confirmPay only goes on once a load or an explicit
 * selection has set a channel. Submission goes through the inherited submitMallCheckout with a
 * copy of the launch bundle plus the chosen channel type.
 */
package com.pridatra.mall.checkout.mall.downpayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.CheckoutDownPaymentResponse;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutPresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.List;

public class DownPaymentPresenter extends MallCheckoutPresenter<DownPaymentContract.DownPaymentView>
        implements DownPaymentContract.DownPaymentPresenter {
    /**
     * Filtered channel list from the last successful response; null until then.
     */
    private List<CheckOutBean.DownPaymentPayTypeItem> payTypes;
    /**
     * Channel that confirmPay submits; while it is null, confirmPay stops with a toast instead of
     * submitting.
     */
    private CheckOutBean.DownPaymentPayTypeItem selectedPayType;
    private double amount;
    private String orderNo;
    /**
     * Launch bundle kept whole so confirmPay can forward every original extra to checkout.
     */
    private final Bundle extras;

    public DownPaymentPresenter(DownPaymentContract.DownPaymentView view, Intent intent) {
        super(view);
        extras = intent.getBundleExtra("EXTRA_EXTEND");
        // Falls back to 0 when the bundle holds no amount under that key.
        amount = extras.getDouble(AmftPayHelper.CheckoutExtras.downPaymentAmount, 0);
        orderNo = extras.getString(AmftPayHelper.CheckoutExtras.shoppingOrderNo);
        getView().showAmount("首付金额（元）", amount);
    }

    @Override
    public void loadPayTypes() {
        // Sends the order number, amount and current user id; the result is handled by the
        // callbacks below.
        AuthApi.getDownPaymentTypes(getView().getAct(), orderNo, amount, UserManager.getInstance().getUserId(),
                new BaseRequestAgent.ResponseListener<CheckoutDownPaymentResponse>() {
                    @Override
                    public void onSuccess(CheckoutDownPaymentResponse response) {
                        // A missing data block or an empty list goes straight to the outer else
                        // toast without touching payTypes or the selection.
                        if (response.data != null && response.data.downPaymentList != null &&
                                response.data.downPaymentList.size() != 0) {
                            // Keep only the supported app pay channels
                            List<CheckOutBean.DownPaymentPayTypeItem> medals = new ArrayList<>();
                            // For example, a response holding ALIPAY_APP, some other type and
                            // WXPAY_APP keeps two items in their original order; any type string
                            // outside the three is dropped.
                            for (CheckOutBean.DownPaymentPayTypeItem medal : response.data.downPaymentList) {
                                if (StringUtils.isEqual(medal.downPaymentPayType, "ALIPAY_APP") || StringUtils.isEqual(medal.downPaymentPayType, "JDPAY_APP")
                                        || StringUtils.isEqual(medal.downPaymentPayType, "WXPAY_APP")) {
                                    medals.add(medal);
                                }
                            }
                            response.data.downPaymentList = medals;

                            // Stored before the emptiness check, so if filtering removed every
                            // item, payTypes becomes an empty list while selectedPayType keeps its
                            // previous value.
                            payTypes = response.data.downPaymentList;
                            if (response.data != null && response.data.downPaymentList != null
                                    && response.data.downPaymentList.size() != 0) {
                                String selectedType = response.data.selectedDownPaymentType;
                                // Reset before matching so the choice depends only on this
                                // response.
                                selectedPayType = null;
                                if (!TextUtils.isEmpty(selectedType)) {
                                    // No break: if several items carry the server's preferred
                                    // type, the last one wins.
                                    for (CheckOutBean.DownPaymentPayTypeItem item : payTypes) {
                                        if (StringUtils.isEqual(item.downPaymentPayType, selectedType)) {
                                            selectedPayType = item;
                                        }
                                    }
                                }

                                // An empty or unmatched preference falls back to the first
                                // filtered channel, so a non-empty list always ends with a
                                // selection.
                                if (selectedPayType == null) {
                                    selectedPayType = payTypes.get(0);
                                }

                                getView().showPayTypes(payTypes);
                                getView().showSelectedPayType(selectedPayType);
                            } else {
                                ToastUtils.showLongToast("系统数据缺失！");
                            }
                        } else {
                            ToastUtils.showLongToast("系统数据缺失！");
                        }
                    }

                    @Override
                    public void onError(BaseBean errorResponse) {
                        // Error display is left to the shared loading-view helper.
                        CommonLoadingView.showErrorToast(errorResponse);
                    }
                });

    }

    @Override
    public void selectPayType(CheckOutBean.DownPaymentPayTypeItem item) {
        // Reference comparison: re-tapping the same object skips the redraw, while a different
        // object with equal fields still updates.
        if (this.selectedPayType == item) {
            return;
        }
        this.selectedPayType = item;
        getView().showSelectedPayType(selectedPayType);
    }

    @Override
    public void confirmPay() {
        // Guards a tap before any load or selection has set a channel.
        if (selectedPayType == null) {
            ToastUtils.showLongToast("请选择首付支付方式！");
            return;
        }
        // Copy so repeated confirms do not write the channel type into the stored launch bundle.
        Bundle extras = new Bundle(this.extras);
        extras.putString(AmftPayHelper.CheckoutExtras.downPaymentType, selectedPayType.downPaymentPayType);
        // The channel type travels both as an argument and inside the bundle under the
        // downPaymentType key.
        submitMallCheckout("SITUATION_SHOPPING", selectedPayType.downPaymentPayType,
                extras, UserManager.getInstance().getUserId(), UserManager.getInstance().getUserToken());
    }
}
