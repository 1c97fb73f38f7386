/*
 * Declares the bank-card binding contract: the presenter takes bind-form and SMS requests, and the
 * view is told when the SMS was sent.
 */
package com.pridatra.mall.checkout.ah.repay;

import com.pridatra.app.architecture.ArchitectureView;

public interface BankCardBindContract {
    interface Presenter {
        void submitBindCard(String bankName, String bankNo, String verifyCode);

        void requestBindSms(String bankNoInput, String bankName);
    }

    interface View2 extends ArchitectureView {
        void showSmsSent();
    }
}
