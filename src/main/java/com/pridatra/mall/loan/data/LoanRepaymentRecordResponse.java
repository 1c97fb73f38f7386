/*
 * One list-payload record of a repayment: flow id, status, type and time strings plus a double
 * amount.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanRepaymentRecordResponse extends BaseBean<List<LoanRepaymentRecordResponse>> {

    public String repayFlowId;
    public String status;
    public String repayType;
    public String repayTime;
    public double repayAmt;

}
