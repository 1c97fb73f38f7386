/*
 * Models the newer home-page reply as nested plain classes: top-level int values (coupon,
 * activity, bottom) and a list of sections, each with a model code, type value, tag, weight and
 * decorations, where a decoration may hold a sku block with a result list. The singular
 * decorationsBean and skuBean fields have the same types as the list elements beside them.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * <p>Describe:首页新接口返回数据</p>
 */

public class IndexResponseNew extends BaseBean<IndexResponseNew> {

    public String srcIp;
    public int coupon;
    public int activity;
    public int bottom;
    public List<NormalBean> normal;

    public static class NormalBean {

        public String modelCode;

        public String typeValue;
        public int tag;
        public int weight;
        public List<DecorationsBean> decorations;
        /**
         * The one decoration of a row that IndexDataParser split out of its section.
         */
        public DecorationsBean decorationsBean;

        /**
         * This DecorationsBean is a separate class from IndexResponse.DecorationsBean and has
         * different fields, so the two cannot be swapped.
         */
        public static class DecorationsBean {

            public String couponCode;
            public int horseInterval;
            public String[] horseWords;
            public String iconSrc;
            public String iconSrcSelected;
            public String jumpParam;
            /**
             * jumpType is a String here, while HandlerMarketWindowBean and
             * MainAuthEntranceResponse.PopupWindow hold it as an int.
             */
            public String jumpType;
            public String picSrc;
            public String searchMore;
            public String smallWords;
            public String status;
            public String words;
            public SkusBean skus;

            public static class SkusBean {
                public String srcIp;
                public List<ResultListBean> resultList;
                public ResultListBean skuBean;

                public static class ResultListBean {
                    public String activityPrice;
                    /**
                     * isInstallments, isPromotion, isSecondhand and isSelfPro are int flags rather
                     * than booleans.
                     */
                    public int isInstallments;
                    public int isPromotion;
                    public int isSecondhand;
                    public String keywords;
                    public String monthAmount;
                    public String name;
                    public int isSelfPro;
                    /**
                     * activityPrice, salePrice, vipPrice and monthAmount are strings, so any
                     * arithmetic needs parsing first.
                     */
                    public String salePrice;
                    public String skuCode;
                    public String src;
                    public String tag;
                    public String vipPrice;
                    public String vipTitle;
                    public String goodsAnglePicture;
                    public List<String> coupons;
                }
            }
        }
    }
}
