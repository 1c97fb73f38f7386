package com.pridatra.mall.auth.data;

import com.pridatra.app.data.BaseBean;

/**
 * Answer to a bank SMS request: the number that ties the code to the later submit.
 */
public class AuthBankSmsCodeResponse extends BaseBean<AuthBankSmsCodeResponse> {

    public String smsNo;
}
