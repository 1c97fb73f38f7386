package com.pridatra.mall.order.detail;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;

import java.util.List;

/**
 * Package-private contract between the order detail screen and its presenter.
 */
interface OrderDetailContract {

    interface OrderDetailView extends ArchitectureView {

        void showAddress(AddressListResponse addressListResponse, int status, String orderNo);

        /**
         * Takes one main SKU plus lists of free SKUs, insurance records and associated items.
         */
        void showOrderItems(OrderDetailResponse.SkuInfoBean skuInfo,
                            List<OrderDetailResponse.SkuInfoBean> freeSkuInfos,
                            List<ShoppingDetailResponse.InsuranceItem> insuredSkus,
                            List<ShoppingDetailResponse.Associated> associates);

        void showCountdown(long countDownTime);

        void showPayDetail(String title, String updateTime, String payId);

        void showExtPayInfo(OrderDetailResponse.ExtPayInfo extPayInfo);

        void showInstallments(List<InstallmentDetailBean.installmentItem> installments);

        void showExtraServices(List<CheckOutBean.ExtraService> extraServices);

        /**
         * 显示价格信息
         */
        void showPriceDetail(double skuPriceTotal, double freight);

        void showPayAmount(double totalAmount);

        /**
         * A boxed Double, so null may be passed, unlike the primitive amounts in showPriceDetail
         * and showPayAmount.
         */
        void showDiscount(Double discountAmount);


        void showPayInfo(String payInfo, String ordNo);

        void showRemark(String remark);

        void showStatus(String label);

        void showTip(String message);

        void showMessage(String message);

        void showWarning(String message);

        void showError(String message);

        void showButtons(boolean bottomLeft, boolean bottomRight);

        /**
         * Seven independent flags, passed positionally in the order declared.
         */
        void showFlags(boolean iid, boolean ih, boolean ip, boolean ir, boolean ie, boolean ic, boolean is);

        void showOrderNo(String orderNo);
    }

    interface OrderDetailPresenter {
        void onLoad();

        void onSelectInsurance(String insurance);

        void onDeselectInsurance(String insurance);

        void onSelectService(String service);

        void onDeselectService(String service);

        /**
         * These argument-free overloads sit beside the String ones, so an implementation must
         * supply both forms.
         */
        void onSelectInsurance();

        void onDeselectInsurance();

        void onSelectService();

        void onDeselectService();

        void onSubmit();

        void onResume();

        void loadOrderDetail(String orderNo);

        void openShoppingInfo();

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
