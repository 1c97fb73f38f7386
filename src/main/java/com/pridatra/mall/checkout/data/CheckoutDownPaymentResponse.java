/*
 * Response with the down-payment pay-type list, which reuses CheckOutBean.DownPaymentPayTypeItem,
 * and the selected type's key.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class CheckoutDownPaymentResponse extends BaseBean<CheckoutDownPaymentResponse> {
    public List<CheckOutBean.DownPaymentPayTypeItem> downPaymentList;
    public String selectedDownPaymentType;
}
