/*
 * Reports a boolean status with tips text and an int count of remaining attempts.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * @desc : 支付密码状态
 */
public class PayPwdResponse extends BaseBean<PayPwdResponse> {
    public boolean status;
    public String tips;
    public int remainTimes;
}
