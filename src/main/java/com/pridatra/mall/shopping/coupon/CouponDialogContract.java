/*
 * Defines the callbacks a coupon list screen exposes to the receive presenter: stop waiting after
 * an attempt, open matching goods, redraw coupons.
 */
package com.pridatra.mall.shopping.coupon;

import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;

interface CouponDialogContract {

    interface CouponView {
        /**
         * 领取优惠券失败时调用
         */
        void onCouponReceived(ShoppingCouponListBean.CardListBean coupon);

        void openShoppingList(String couponCode);

        /**
         * 刷新数据
         */
        void refreshCoupons();
    }

}
