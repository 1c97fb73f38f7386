/*
 * Response with a boolean status and an int payPwdErrorCount.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

//    	是否支持可用支付密码
public class CheckoutStatusResponse extends BaseBean<CheckoutStatusResponse>{
    public boolean status;
    public int payPwdErrorCount;//密码最大输入错误次数
}
