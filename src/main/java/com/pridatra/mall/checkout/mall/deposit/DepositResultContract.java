/*
 * Declares the three display states a deposit result page must render: paying, failed and loading.
 */
package com.pridatra.mall.checkout.mall.deposit;

import com.pridatra.app.architecture.ArchitectureView;

interface DepositResultContract {

    interface DepositResultView extends ArchitectureView {

        void showPaying();
        void showPayFail();
        void showLoading();
    }
}
