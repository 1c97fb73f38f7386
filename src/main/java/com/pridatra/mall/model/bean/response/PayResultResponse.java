/*
 * Holds a payment's success flag, with the order amount and payment id as strings.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class PayResultResponse extends BaseBean<PayResultResponse> {
    public boolean paySuccess;
    public String orderAmt;
    public String payId;
}
