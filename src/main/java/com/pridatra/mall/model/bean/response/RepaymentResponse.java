/*
 * Models the repayment page as a DataBean carried as BaseBean's payload, which branches into bill
 * headers, monthly bills, a cycleMoney amount and red packets. Bills and cycleMoney both hold
 * ContractListBean lists, so one contract class serves both. All money and dates are strings.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * What the user has to repay: this month's and next bills with their contracts, the cash-loan
 * contracts and red packets to use.
 */
public class RepaymentResponse extends BaseBean<RepaymentResponse.DataBean> {

    public static class DataBean {
        public HeaderBean important;
        public RepaymentHeaderBean curHeader;
        public RepaymentHeaderBean nextHeader;
        public ProductBean product;
        public List<RedPacketListBean> redPacketList;
    }

    /**
     * billList holds the bills by date, and isCurrent marks the current one; cycleMoney carries a
     * single amount with its own contracts.
     */
    public static class ProductBean {
        public List<BillListBean> billList;
        public CycleMoneyBean cycleMoney;
    }

    public static class CycleMoneyBean {
        public String productType;
        public String repayAmount;
        public boolean isOverduce;
        /**
         * isOverduce and isWithholding recur at the cycle, bill and contract levels; each bean
         * keeps its own level's flags and derives none from the others.
         */
        public boolean isWithholding;
        public List<ContractListBean> contractList;
    }

    public static class BillListBean {
        public String repayBillDate;
        public String repayAmount;
        public boolean isCurrent;
        public boolean isOverduce;
        public boolean isWithholding;
        public List<ContractListBean> contractList;
    }

    public static class ContractListBean {
        public String contractId;
        public String contractNo;
        public String appDate;
        public String loanDate;
        public String creditType;
        public String paymentNum;
        public String numInstalment;
        public String repayAmount;
        public String repayDate;
        public boolean isOverduce;
        public boolean isWithholding;
    }

    public static class RedPacketListBean {
        public String id;
        public String type;
        public String price;
    }

    /**
     * Summary of the current and next bill, filled in by the presenter.
     */
    public static class HeaderBean {
        public String repayDate;
        public boolean isOverduce;
        public String nextRepayAmount;
        public String nextRepayDate;
        public boolean nextIsOverduce;
    }

    /**
     * A title with its amount, used for both curHeader and nextHeader.
     */
    public static class RepaymentHeaderBean {
        public String title;
        public String repayAmount;
    }
}
