/*
 * Payment confirmation result, declared Serializable, with the same agreement check that
 * ConfirmOrderResponse uses.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.io.Serializable;

public class ConfirmPayResponse extends BaseBean<ConfirmPayResponse>  implements Serializable {

    public String contractNo;
    public String payPrice;
    public String latesRepayDate;
    public String creditType;
    public String paymentNum;
    public String payId;
    public String alipay;
    public int payType;
    public String iniypay;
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
        // True only for payType 0 with isPpmOpen 0; isPpmOpen 1 gives false whatever payType is.
        return payType == 0 && isPpmOpen == 0;
    }
}
