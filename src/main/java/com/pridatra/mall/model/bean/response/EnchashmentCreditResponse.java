/*
 * Carries a contract number, credit id, deduction date, integer credit amount and repayment count.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class EnchashmentCreditResponse extends BaseBean<EnchashmentCreditResponse> {

    public long contractNo;
    public String idCredit;
    public String deductDate;
    public int creditAmount;
    public int repayNum;
}
