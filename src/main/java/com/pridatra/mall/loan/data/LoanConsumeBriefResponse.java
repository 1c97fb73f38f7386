/*
 * Payload for one consumption order: contract number, creation time, status, pay type, loan count,
 * repay date, order id, pay amount, goods name and source.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

public class LoanConsumeBriefResponse extends BaseBean<LoanConsumeBriefResponse>{
    public int showOrderInfo;//关于三页的显示规则，如果是0，就只显示合同，
    public long contractNo;
    public String createTime;
    public String status;
    public String payType;
    public int loanNumbers;
    public String repayDate;
    public String originOrderId;
    public double payAmt;
    public String goodsName;
    public String source;
}
