/*
 * Order confirmation result built on WxPayParamsResponse, adding order identifiers and the fields
 * that decide whether a partner agreement must be signed.
 */
package com.pridatra.mall.model.bean.response;

public class ConfirmOrderResponse extends WxPayParamsResponse<ConfirmOrderResponse> {
    public String contractNo;
    public String alipay;
    public long orderDetailId;
    public String orderNo;
    public String creditType;
    public int payType;//0:支付跳转合同页,1: 跳转订单成功页
    public int isPpmOpen;

    /**
     * 是否需要协议
     *<pre>
     *1. 首单需要签署合作协议
     *2. 支付方式是支用，0：支用
     *</pre>
     * @return true 表示需要签协议
     */
    public boolean needPpmOpen(){
        // Both values must be 0; for example payType 1 with isPpmOpen 0 gives false.
        return payType == 0 && isPpmOpen == 0;
    }
}
