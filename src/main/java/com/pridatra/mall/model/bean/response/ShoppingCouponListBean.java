/*
 * Wraps a goods page's coupon list in private fields with getters, unlike the public-field beans
 * beside it. The received state can be changed on the device through setIsReceive, and cardType
 * has only a setter.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * Coupons offered on a goods page.
 */
public class ShoppingCouponListBean extends BaseBean<ShoppingCouponListBean> {

    private List<CardListBean> cardList;

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public static class CardListBean {
        private String code;
        private String name;
        private String price;
        private String restrictedRemark;
        private String effectiveDate;
        private String failureDate;
        /** 1 for free shipping. */
        private int freightFree;
        /** 0 not yet received, 1 received. */
        private int isReceive;
        private int cardType;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getRestrictedRemark() {
            return restrictedRemark;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public String getFailureDate() {
            return failureDate;
        }

        /**
         * Any value other than 1, including the default 0, reads as false.
         */
        public boolean isFreightFree() {
            return freightFree == 1;
        }

        public int getIsReceive() {
            return isReceive;
        }

        /**
         * Changes the state on this object only; nothing here sends it to the server, so a fresh
         * response can overwrite it.
         */
        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }

        /**
         * The only access to cardType; the value is stored as given, with no range check.
         */
        public void setCardType(int cardType) {
            this.cardType = cardType;
        }
    }
}
