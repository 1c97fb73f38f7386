/*
 * Declares the repay-SMS contract: the presenter submits an entered code to a verification-code
 * view.
 */
package com.pridatra.mall.checkout.ah.repay;

import com.pridatra.mall.checkout.ivc.VerificationCodeView;

public interface RepaySmsContract {

    interface Presenter {
        void requestRepaySms(String smsCode);
    }

    interface View2 extends VerificationCodeView {
    }
}
