/*
 * Carries the bank-account-opening outcome code and message, plus a form and url for the next
 * page.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class BankOpenResponse extends BaseBean<BankOpenResponse> {

    public String errorCode;//0成功，！=0其他情况
    public String errorMessage;
    public String form;//H5下跳转form表单
    public String url;
}
