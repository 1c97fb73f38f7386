/*
 * Pairs the deposit payment screen with its presenter. View2 extends the mall checkout view with
 * display callbacks that the presenter calls to fill the screen. Presenter receives the user's
 * actions: choosing a pay type and submitting. CheckoutDepositActivity calls start once, right
 * after building the presenter.
 */
package com.pridatra.mall.checkout.mall.deposit;

import com.pridatra.mall.checkout.mall.pay.MallCheckoutContract;
import com.pridatra.mall.model.bean.response.ExtPayInitResponse;

import java.util.List;

/**
 * 结算
 */
public interface CheckoutDepositContract {
    /**
     * 结算 View
     */
    interface View2 extends MallCheckoutContract.MallCheckoutView {

        /**
         * 显示定金金额
         */
        void showDownPayment(int amont);

        /**
         * 显示支付倒计时
         */
        void showRemainTime(long remainTime);

        /**
         * 显示支付协议
         */
        void showContract(ExtPayInitResponse.ContractBean contract);

        /**
         * 显示选中的支付方式
         */
        void showSelectedPayType(ExtPayInitResponse.PayTypeListBean bean);

        /**
         * The text lands in a view that is only visible for extType 1.
         */
        void showDepositTips(String msg);

        /**
         * The list replaces the adapter's rows; null or empty leaves no rows.
         */
        void showPayTypes(List<ExtPayInitResponse.PayTypeListBean> payTypeListBeans);
    }


    /**
     * 结算 Presenter
     */
    interface Presenter {
        /**
         * Called from setData right after construction, before any user action can reach the
         * presenter.
         */
        void start();

        /**
         * 选中付款方式
         */
        void onPayTypeSelected(ExtPayInitResponse.PayTypeListBean payType);

        /**
         * 提交订单
         */
        void submit();
    }
}
