/*
 * Response bean whose only own field is the contractNo string.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

public class CheckoutAmfInfoSubmitResponse extends BaseBean<CheckoutAmfInfoSubmitResponse> {
    public String contractNo;
}
