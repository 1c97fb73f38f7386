/*
 * Monthly bill payload with double amount totals, date strings, an integer status and items
 * listing order ids through the inner OriginOrderId type.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanBillMonthResponse extends BaseBean<LoanBillMonthResponse>{
    public double totalAmt;
    public double actualAmt;
    public double repayAmt;
    public double refundAmt;

    public class OriginOrderId{
        public int originOrderId;
    }

    public int itemNum;
    public String deadLine;
    public String repayDate;
    public String billDate;
    public int status;

    public List<OriginOrderId> items;

}
