/*
 * Bill summary payload: bill time, total and available quota, amount, overduceDays, repay bill
 * date and an integer status.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

public class LoanMsBillResponse extends BaseBean<LoanMsBillResponse> {
    public String billTime;

    public double totalQuota;
    public double availableQuota;
    public double amount;
    public int overduceDays;
    public String repayBillDate;
    public int status;

}
