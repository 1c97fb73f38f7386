package com.pridatra.mall.model.bean.response;

/**
 * The goods and quantity an order is made for.
 */
public class SkuInfo {

    public int quantity;
    public String skuCode;

    public SkuInfo(int quantity, String skuCode) {
        this.quantity = quantity;
        this.skuCode = skuCode;
    }
}
