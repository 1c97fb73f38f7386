/*
 * Yearly bill payload: a hasNext flag and billList, whose entries hold a repay date, double
 * amounts, a status string and a currentSeq flag.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanBillYearResponse extends BaseBean<LoanBillYearResponse>{

    public boolean hasNext;
    public List<BillListBean> billList;

    public static class BillListBean {
        public String repayDate;
        public double totalAmt;
        public double actualAmt;
        public double repayAmt;
        public String status;
        public boolean currentSeq;


    }
}
