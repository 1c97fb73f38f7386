/*
 * Models an order detail with its goods line, its spec list and a pre-sale payment split; every
 * nested class implements Serializable too.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * An order with its goods line; passed between screens, hence Serializable.
 */
public class OrderDetailResponse extends BaseBean<OrderDetailResponse> implements Serializable {

    public String orderNo;
    public int orderType;
    public SkuInfoBean skuInfo;

    /**
     * Nested beans must be Serializable as well, because serializing the order also writes skuInfo
     * and the items in goodsSpecs; a member that is not Serializable makes it fail.
     */
    public static class SkuInfoBean implements Serializable {
        public String skuCode;
        public String name;
        public String srcIp;
        public String src;
        public String salePrice;
        public int quantity;
        public String totalPrice;
        public List<GoodsSpecsBean> goodsSpecs;

        /**
         * One chosen spec as an alias and value pair, both strings.
         */
        public static class GoodsSpecsBean implements Serializable {
            public String specAlias;
            public String specValue;
        }
    }

    /**
     * Deposit and balance of a pre-sale order.
     */
    public static class ExtPayInfo implements Serializable {
        public String depositAmount;
        public int depositStatus;
        public int depositPayType;
        public String balanceAmount;
        public int balanceStatus;
        public int balancePayType;
        public int needPay;
        public String payLimitDesc;
    }
}
