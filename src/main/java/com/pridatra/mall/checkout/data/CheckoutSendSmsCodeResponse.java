/*
 * Response bean with a single boolean field, sendStatus.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

public class CheckoutSendSmsCodeResponse extends BaseBean<CheckoutSendSmsCodeResponse> {
    public boolean sendStatus;
}
