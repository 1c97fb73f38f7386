/*
 * Installment product response: the product list and selected id, the pay amount, a product
 * message, and an InstallmentDetailBean breakdown.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class CheckoutProductBean extends BaseBean<CheckoutProductBean> {
    public double realPayAmount;
    public String productMsg;
    public long selectedProductId;
    public List<CheckOutBean.InstallmentItem> productList;
    public InstallmentDetailBean installment;
}
