/*
 * Declares the two halves of the order detail screen: a view that receives an order already split
 * into pieces, and a presenter that takes the user's actions. The view side covers the address,
 * item lists, countdown, amounts, remark, payment type and button flags. The presenter side covers
 * loading, insurance and service toggles, submit, payment, cancellation, tracking, after-sale and
 * receipt confirmation. Only the interfaces are declared here, so any required call order is set
 * by their implementations.
 */
package com.pridatra.mall.order.detail;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;

import java.util.List;

/**
 * Package-private, so only classes in this package can implement or refer to these interfaces.
 */
interface OrderDetailContract {

    interface OrderDetailView extends ArchitectureView {

        void showAddress(AddressListResponse addressListResponse, int receivingType, String skuDetail);

        /**
         * The main sku arrives as a single bean, while free gifts, insured items and associated
         * items arrive as separate lists.
         */
        void showOrderItems(OrderDetailResponse.SkuInfoBean skuInfo,
                            List<OrderDetailResponse.SkuInfoBean> freeSkuInfos,
                            List<ShoppingDetailResponse.InsuranceItem> insuredSkus,
                            List<ShoppingDetailResponse.Associated> associates);

        /**
         * The countdown value is a plain long; its unit is set by the caller.
         */
        void showCountdown(long countDownTime);

        void showOrderNoStateAndTime(String orderNo, String orderState, String createTime);

        void showExtPayInfo(OrderDetailResponse.ExtPayInfo extPayInfo);

        void showInstallments(List<InstallmentDetailBean.installmentItem> installments);

        void showExtraServices(List<CheckOutBean.ExtraService> extraServices);

        /**
         * 显示分期实付及首付金额
         */
        void showCreditRealPay(double creditRealPay, double downPayment);

        void showActivityDiscount(double discount);

        /**
         * A boxed Double, so null may be passed, unlike the primitive amounts in showCreditRealPay
         * and showActivityDiscount.
         */
        void showFullRealPay(Double fullRealPay);


        void showSendAndInstallTime(String sendTime, String installTime);

        void showRemark(String remark);

        /**
         * The order total, freight and freight reduction are passed as strings, unlike the double
         * amounts in showCreditRealPay and showActivityDiscount.
         */
        void showOrderAmount(String totalPrice);

        void showFreight(String freight);

        void showFreightReduction(String freightReduce);

        void setOrderNo(String orderNo);

        void showPayType(String payType);

        void showButtons(boolean auditProgress, boolean confirmMessage);

        /**
         * Seven positional flags of the same type, one per action button, so callers must pass
         * them in exactly this order.
         */
        void showActionButtons(boolean goPay, boolean goDownPayment, boolean traceOrder, boolean traceSell, boolean confirmOrder, boolean cancelOrder, boolean applySell);

        void showAutoConfirmRemaining(String remaining);
    }

    interface OrderDetailPresenter {
        void onLoad();

        /**
         * The overloads with a String argument name the chosen insurance or service, while the
         * no-argument overloads below carry none.
         */
        void onSelectInsurance(String insurance);

        void onDeselectInsurance(String insurance);

        void onSelectService(String service);

        void onDeselectService(String service);

        void onSelectInsurance();

        void onDeselectInsurance();

        void onSelectService();

        void onDeselectService();

        void onSubmit();

        void onResume();

        /**
         * Takes the order number explicitly, whereas onLoad takes no argument.
         */
        void loadOrderDetail(String orderNo);

        void openShoppingInfo();

        /**
         * Paying, paying the down payment and cancelling take the order number, while the tracking
         * and after-sale actions below take none.
         */
        void pay(String orderNo);

        void payDownPayment(String orderNo);

        void cancelOrder(String orderNo);

        void traceOrder();

        void traceAfterSale();

        void applyAfterSale();

        void viewAuditProgress();

        void viewConfirmMessage();

        void confirmReceipt();

    }
}
