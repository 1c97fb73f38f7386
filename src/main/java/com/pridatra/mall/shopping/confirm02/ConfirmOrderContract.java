/*
 * Declares the callbacks the confirm-order screen offers to whatever drives it: addresses, prices,
 * discounts, freight options, SKU details, value-added services and cards, plus error, empty and
 * submit-success outcomes. Data is pushed into the screen through these calls rather than by
 * touching its views.
 */
package com.pridatra.mall.shopping.confirm02;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.CreateOrderResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;

import java.util.List;

/**
 * Package-private, so only classes in this package can implement or reference it.
 */
interface ConfirmOrderContract {
    interface ConfirmOrderView extends ArchitectureView {
        void showAddressList(AddressListResponse response);

        /**
         * One call carries the row's visibility, whether it can be tapped, the text of the current
         * choice and the amount reduced.
         */
        void showFreightReduce(boolean show, boolean canSelect, String selected, double reduceAmount);

        void showFreightCost(double freightCost);

        void showTotalPrice(double totalPrice);

        void showDiscount(double discount);

        void showError(String message);

        /**
         * Shows the page once the order data has arrived; showEmpty shows the empty state instead.
         * Both hide the loading indicator.
         */
        void showContent();

        void showSkuInfo(OrderDetailResponse.SkuInfoBean orderDetail);

        void showValueAddItems(List<CreateOrderResponse.ValueAddItem> valueAddItems);

        void showPayInfo(boolean showDiscount, String discountSummary, String discountDetail, boolean showCoupon, String couponSummary, String couponDetail);

        void showEmpty();

        void onSubmitSuccess();

        void showActivityDiscount(double activityDiscount);

        void showCardList(CreateOrderResponse.CardListBean cardListBean);

        void showMessage(String message);

        void showOrderInfo(int quantity, boolean enable, String left, String right, int s);
    }
}
