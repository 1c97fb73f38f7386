/*
 * One record of a list payload, as its BaseBean type argument is a list of this class, with order,
 * goods and repayment fields.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanBillDetailResponse extends BaseBean<List<LoanBillDetailResponse>> {

    public String originOrderId;
    public String goodsName;
    public int loanNumbers;
    public double repayAmt;
    public String repayNumber;
    public String tranDate;

}
