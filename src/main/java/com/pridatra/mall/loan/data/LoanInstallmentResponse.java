/*
 * Installment payload for one order: totals, loan count, principal, a String service amount, trade
 * date, goods name, and a repayList whose entries hold a repay date, number, amount and status.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanInstallmentResponse extends BaseBean<LoanInstallmentResponse>{

    public double totalAmt;
    public int loanNumbers;
    public double principal;
    public String serviceAmt;
    public String tranDate;
    public long originOrderId;
    public String goodsName;
    public List<RepayListBean> repayList;

    public static class RepayListBean {
        public String repayDate;
        public int loanNumber;
        public double repayTotalAmount;
        /** 账单状态, 1已入账、2未入账、3已还款、4逾期中、5逾期还款、6逾期坏账 **/
        public int status;

    }
}
