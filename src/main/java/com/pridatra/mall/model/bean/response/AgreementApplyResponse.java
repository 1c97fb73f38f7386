/*
 * Carries the order number and SMS sequence number returned by an agreement application.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class AgreementApplyResponse extends BaseBean<AgreementApplyResponse> {

    //订单号
    public String orderNo;
    //短信流水号
    public String smsSeq;

}
