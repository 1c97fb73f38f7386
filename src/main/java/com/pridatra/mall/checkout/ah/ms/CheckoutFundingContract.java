/*
 * Declares the view callbacks the funding presenter drives: bankcard data arrives, a repayment SMS
 * request resolves, and code verification finishes.
 */
package com.pridatra.mall.checkout.ah.ms;

import com.pridatra.app.architecture.BaseView;
import com.pridatra.mall.checkout.data.CheckoutFundingBankcardResponse;

public class CheckoutFundingContract {

    interface View2 extends BaseView {

        void onBankcardLoaded(CheckoutFundingBankcardResponse bankcardResponse);

        void onPayResult(int resultCode, String message);

        void onPaySuccess(int resultCode);
    }
}
