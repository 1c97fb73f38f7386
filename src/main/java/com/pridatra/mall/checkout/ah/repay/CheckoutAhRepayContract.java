/*
 * Declares the repay screen contract: the presenter loads the funding bank card, records the
 * chosen pay type and submits, while the view renders pay types, the selection, the amount, hints
 * and toasts.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.content.Intent;

import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.thirdParty.PayContract;

import java.util.List;

public interface CheckoutAhRepayContract {
    interface Presenter  {
        void loadBankcardInfo();

        void selectPayType(CheckOutBean.DownPaymentPayTypeItem payTypeItem);

        void submit();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
    /**
     * View2 extends PayContract.Presenter, so any view implementation must also provide that
     * interface's methods.
     */
    interface View2 extends PayContract.Presenter {
        void showPayTypes(List<CheckOutBean.DownPaymentPayTypeItem> payTypeItems);

        void showSelectedPayType(CheckOutBean.DownPaymentPayTypeItem selectedItem);

        void showRepayAmount(String title, double repayAmount);

        void showHint(String hint);

        void showToast(String message);
    }
}
