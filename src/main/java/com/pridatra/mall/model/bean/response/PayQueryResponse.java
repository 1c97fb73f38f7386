package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * @desc : 支付结果查询
 */
public class PayQueryResponse extends BaseBean<PayQueryResponse> {

    /**
     * paySuccess : false
     * orderAmt : string
     * payId : string
     */

    public boolean paySuccess;
    /**
     * Has the same fields as PayResultResponse, but it is a separate class.
     */
    public String orderAmt;
    public String payId;
}
