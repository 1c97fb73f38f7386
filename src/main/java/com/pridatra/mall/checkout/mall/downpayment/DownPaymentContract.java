/*
 * Pairs the down-payment screen with its presenter: the presenter loads pay types, records a
 * choice and confirms payment, while the view, which also carries the shared mall checkout view
 * methods, renders the amount, the list and the selection.
 */
package com.pridatra.mall.checkout.mall.downpayment;

import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutContract;

import java.util.List;

public interface DownPaymentContract {



    interface DownPaymentPresenter {
        void loadPayTypes();

        void selectPayType(CheckOutBean.DownPaymentPayTypeItem selectedPayType);

        void confirmPay();
    }

    interface DownPaymentView extends MallCheckoutContract.MallCheckoutView {
        void showAmount(String warningContent, double amount);

        void showPayTypes(List<CheckOutBean.DownPaymentPayTypeItem> payTypes);

        void showSelectedPayType(CheckOutBean.DownPaymentPayTypeItem selectedPayType);
    }
}
