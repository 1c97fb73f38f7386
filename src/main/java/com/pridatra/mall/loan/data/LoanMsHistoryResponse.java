/*
 * One list-payload record holding bill status, repay bill date and amount as Strings.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanMsHistoryResponse extends BaseBean<List<LoanMsHistoryResponse>>{
    public String billStatus;
    public String repayBillDate;
    public String amount;
}
