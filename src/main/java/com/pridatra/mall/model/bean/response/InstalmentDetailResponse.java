/*
 * Holds one instalment contract's details; every amount and date, and loanDays, arrive as strings
 * while overDays alone is an int, so callers parse before comparing or summing.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class InstalmentDetailResponse extends BaseBean<InstalmentDetailResponse> {
    public String contractNo;
    public String creditAmount;
    public String goodsName;
    public String instalmentAmount;
    public String interestAmount;
    public String loanDate;
    public String loanDays;
    public String overAmount;
    public int overDays;
    public String payAmount;
    public String repayAmount;
    public String repayDate;
}
