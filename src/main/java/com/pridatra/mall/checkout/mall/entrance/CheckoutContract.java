/*
 * Defines the two-sided contract for the checkout entry screen. The view side exposes rendering
 * callbacks for totals, messages, installment and down-payment choices, loading state and submit
 * state, and the presenter side receives user and lifecycle events. Both are package-private, so
 * only types in this package can implement or call them.
 */
package com.pridatra.mall.checkout.mall.entrance;

import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.mall.pay.MallCheckoutContract;

import java.util.List;

interface CheckoutContract {
    /**
     * Any implementation must also satisfy the methods inherited from the mall checkout view
     * contract.
     */
    interface CheckoutView extends MallCheckoutContract.MallCheckoutView {
        void showLoading2();

        void showTotal(double total);

        void showMessage(String message);

        void showLabeledValue(String label, String value);

        void showInstallments(List<ServiceAdapter.ServiceItem> itemList);

        void showPaymentSelection(List<CheckOutBean.downPaymentRateItem> rates, CheckOutBean.downPaymentRateItem selectedRate, CheckOutBean.DownPaymentPayTypeItem selectedPayType, String interestRateAnnual);

        /**
         * Unlike showPaymentSelection, this variant also carries the installment list and the
         * selected installment.
         */
        void showFullSelection(List<CheckOutBean.downPaymentRateItem> rates, CheckOutBean.downPaymentRateItem selectedRate, List<CheckOutBean.InstallmentItem> installments, CheckOutBean.InstallmentItem selectedInstallment, CheckOutBean.DownPaymentPayTypeItem selectedPayType, String interestRateAnnual);

        void setSubmitEnabled(boolean enabled);

        void finishPage();

        void showError(String error);

        void hideLoading2();

        void showServiceFee(double serviceFee);
    }

    interface CheckoutPresenter {
        void onInstallmentSelected(CheckOutBean.InstallmentItem selectedIns);

        void onSubmit();

        void onExtraServiceClicked(CheckOutBean.ExtraService item);

        void onPageLoaded();

        void onRetry();

        void onAgreementClicked(CommonAgreementGroupBean item);

        void onRefresh();

        void onTextAction(String value);

        void onPaymentConfirm();

        void onBackPressed();

        void onDismiss();
    }
}
