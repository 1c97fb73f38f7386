/*
 * Response bean with a single int field, payStatus, which is a status code.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

public class CheckoutGetPayResultResponse extends BaseBean<CheckoutGetPayResultResponse> {
    public int payStatus;  //	付款状态 1:代表完全支付成功(支付系统将定期一次性发送所有成功的支付信息),2:代表支付失败(以支付系统所给为准),
                           // 3:代表处于支持系统回调执行中,需要等待支付系统回调结果再返回给前台(未收到代表失败)
}
