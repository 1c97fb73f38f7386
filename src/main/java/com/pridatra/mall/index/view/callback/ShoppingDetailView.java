/*
 * Callbacks for the product detail page: sku info, stock status, delivery address, down-payment
 * plans, monthly supply, goods info, coupons and a countdown. The four default methods only
 * translate names. Each forwards a presenter-side call to the abstract method the page implements,
 * with the arguments unchanged, so an implementation needs only the abstract methods.
 */
package com.pridatra.mall.index.view.callback;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.DownPayMonthPayResponse;
import com.pridatra.mall.model.bean.response.GoodsInfoResponse;
import com.pridatra.mall.model.bean.response.MonthSupplyResponse;
import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;
import com.pridatra.mall.model.bean.response.SkuIntroductionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页。ShoppingDetailPresenter 以 onOrderCreated/onDownPayLoaded/onCouponListLoaded/onCouponListEmpty
 * 回调，ShoppingDetailFragment 实现的是 onStockStatusLoaded/onDownPayInfoLoaded/showCoupons/hideCoupons，
 * 前者转到后者。
 */
public interface ShoppingDetailView extends ArchitectureView {

    void onSkuInfoLoaded(boolean success, SkuIntroductionResponse response);

    void onStockStatusLoaded(boolean success, int orderStatus);

    void onAddressLoaded(boolean success, String address, String city, String county);

    void onDownPayInfoLoaded(boolean success, List<DownPayMonthPayResponse.ProductInfoBean> data);

    void onMonthSupplyLoaded(MonthSupplyResponse response);

    void onGoodsInfoLoaded(ArrayList<GoodsInfoResponse> details);

    void hideCoupons();

    void showCoupons(List<ShoppingCouponListBean.CardListBean> coupons);

    void onCountdownTick(int time);

    /**
     * orderStatus is passed straight through as the stock status value.
     */
    default void onOrderCreated(boolean success, int orderStatus) {
        onStockStatusLoaded(success, orderStatus);
    }

    default void onDownPayLoaded(boolean success, List<DownPayMonthPayResponse.ProductInfoBean> data) {
        onDownPayInfoLoaded(success, data);
    }

    default void onCouponListLoaded(List<ShoppingCouponListBean.CardListBean> coupons) {
        showCoupons(coupons);
    }

    /**
     * An empty coupon result hides the coupons instead of calling showCoupons with an empty list.
     */
    default void onCouponListEmpty() {
        hideCoupons();
    }
}
