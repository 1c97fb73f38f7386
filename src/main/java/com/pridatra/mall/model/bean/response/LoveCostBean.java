/*
 * Holds the current bill summary: dates as strings, money amounts and limits as doubles, a status
 * string, a boolean switch and an int status, and a list of rule texts.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoveCostBean extends BaseBean<LoveCostBean> {

    /**
     * 账单地址
     */
    public String billUrl;
    /**
     * 本期账单日期
     */
    public String billDate;
    /**
     * 还款金额
     */
    public double repayMoney;
    /**
     * 还款日期
     */
    public String repayDay;
    /**
     * 本期最低还款
     */
    public double repayAmt;
    /**
     * 本期可用额度
     */
    public double usablePostLimit;
    /**
     * 总额度
     */
    public double totalPostLimit;
    /**
     * 账单状态
     */
    public String status;
    /**
     *  是否允许提额
     */
    public boolean upAmtSwitch;

    /**
     *  账单生成状态
     */
    public int createStatus;

    /**
     *  提额规则
     */
    public List<String> upAmtRule;


}
