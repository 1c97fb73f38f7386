/*
 * Installment breakdown: total and monthly figures, fee strings, a fee list that reuses
 * CheckOutBean.ExtraService, and per-period rows in interestList.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class InstallmentDetailBean extends BaseBean<InstallmentDetailBean> {
    public double realPayAmount;

    public String monthlyMsg;

    public double monthPay;

    public String serviceFee;

    public String serviceFeeSubtract;

    public String repayTotalAmount;

    public String payTypeAfterDesc;

    public String subtractYearRate;

    public List<installmentItem> interestList;

    public List<CheckOutBean.ExtraService> feeList;

    /**
     * One row per period: seq, principal, repayment amount and service fee, all plain numbers.
     */
    public static class installmentItem {
        public int seq;
        public double principal;
        public double repayAmt;
        public double itemServiceFee;
    }
}
