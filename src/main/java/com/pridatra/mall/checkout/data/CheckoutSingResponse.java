/*
 * Payment signing response: order and pay ids, a sign, form HTML and channelType. It also holds
 * four nested beans of channel parameters: AliResponseBean, WxAppResponseBean, JdAppResponseBean
 * and WxjsResponseBean. WxAppInfo is a separate flat set of fields that no field of this class
 * holds.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

public class CheckoutSingResponse extends BaseBean<CheckoutSingResponse> {

    public String orderId;
    public String payId;
    public String sign;
    public String formHtml;
    public String channelType;
    public AliResponseBean aliPayResponse;
    public WxAppResponseBean wxPayResponse;
    public JdAppResponseBean jdPayResponse;
    public WxjsResponseBean wxjsResponse;

    public static class AliResponseBean {
        public String payInfo;
    }

    public static class WxAppResponseBean {
        public String appId;
        public String service;
        public String tokenId;
    }

    public static class JdAppResponseBean {
        public String merchantId;
        public String orderId;
        public String sign;
    }

    public static class WxjsResponseBean {
        public String appId; // appId
        public String nonceStr; // 随机串 32
        /**
         * Named pkg because package is a reserved word in Java.
         */
        public String pkg; // 统一下单接口prepay_id=*返回数据
        public String signType; // 签名算法
        public String paySign; // 签名
        public String timeStamp; // 时间戳(秒)
        public int emptyIdentifier;
    }

    /**
     * Unlike the other four nested beans, no field of this response holds it.
     */
    public static class WxAppInfo {
        public String appid;
        public String noncestr;
        public String packageValue;//为了防止和java的关键字重复，添加Value
        public String partnerid;
        public String prepayid;
        public String sign;
        public String timestamp;
    }
}
