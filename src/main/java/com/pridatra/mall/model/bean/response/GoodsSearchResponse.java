/*
 * Carries one result page as a list of GoodsBean rows, each holding int flags that boolean helpers
 * read.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * A page of goods found by a search or a category.
 */
public class GoodsSearchResponse extends BaseBean<GoodsSearchResponse> {

    public String srcIp;
    public List<GoodsBean> resultList;

    public static class GoodsBean {
        public String skuCode;
        public String name;
        public String keywords;
        public String src;
        public String goodsAnglePicture;
        public String salePrice;
        public String activityPrice;
        public String monthAmount;
        public int isInstallments;
        public String vipPrice;
        public String vipTitle;
        public List<String> coupons;
        public int isSelfPro;
        public int isSecondhand;
        public int isPromotion;

        /**
         * True only when isInstallments is exactly 1; 0 or any other value hides the monthly
         * amount, whatever monthAmount holds.
         */
        public boolean hasShowMonthAmount() {
            return isInstallments == 1;
        }

        /**
         * Each helper, like this one, compares its int flag with 1, so a flag left at Java's
         * default 0 reads as false.
         */
        public boolean hasSelfPro() {
            return isSelfPro == 1;
        }

        public boolean hasSecondhand() {
            return isSecondhand == 1;
        }

        public boolean hasPromotion() {
            return isPromotion == 1;
        }
    }
}
