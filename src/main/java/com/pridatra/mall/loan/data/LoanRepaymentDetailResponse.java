/*
 * Repayment detail payload: repay and pay type, total amount and time, plus repayDetails listing
 * each order's id, repaid amount and goods name.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanRepaymentDetailResponse extends BaseBean<LoanRepaymentDetailResponse>{

    public String repayType;
    public String payType;
    public double repayTotalAmt;
    public String repayTime;

    public List<RepayDetailsBean> repayDetails;

    public static class RepayDetailsBean {

        public String originOrderId;
        public double repayAmt;
        public String goodsName;

    }
}
