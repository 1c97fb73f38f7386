package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class CreditWeBankParamsResponse extends BaseBean<CreditWeBankParamsResponse> {

    /**
     * appId : 1111111
     * sign : test
     * userId : test
     * nonceStr : test
     * orderNo : test
     * livingScore : 5
     * version : v2.0.0  1.*版本需要使用旧的微众启动获取结果
     * ticket : test
     */

    public String appId;
    public String sign;
    public String userId;
    public String nonceStr;
    public String orderNo;
    /**
     * livingScore arrives as a string, as in the sample 5; parse it before any numeric comparison.
     */
    public String livingScore;
    public String version;
    public String ticket;
}
