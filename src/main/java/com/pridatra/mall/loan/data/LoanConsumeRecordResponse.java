/*
 * One record of a list payload; all fields, amounts and counts included, arrive as Strings.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanConsumeRecordResponse extends BaseBean<List<LoanConsumeRecordResponse>> {

    public String repayNumber;
    public String tranDate;
    public String loanNumbers;
    public String originOrderId;
    public String goodsName;
    public String payAmt;

}
