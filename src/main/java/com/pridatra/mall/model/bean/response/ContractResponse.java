/*
 * One page of contracts: paging counters plus a list of Contract rows, each with amounts, status,
 * ids and instalment data.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;

public class ContractResponse extends BaseBean<ContractResponse> {


    public int page;
    public int pageCount;
    public int pageSize;
    public int dataCount;
    public ArrayList<Contract> list;


    /**
     * A row of the list; currentInstalment is numeric while paymentNum is a string.
     */
    public static class Contract {
        //已还期数
        public int currentInstalment;
        public String creditAmount;
        public String creditStatus;
        public String creditType;
        public String contractNo;
        public String idCredit;
        //下次还款时间
        public String loanDate;
        //还款总期数
        public String paymentNum;
    }


}
