/*
 * Limit payload read by LoanDetailPresenter: the three limits go to showLimit, and items, possibly
 * null, go to onDataLoaded.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanDetailResponse extends BaseBean<LoanDetailResponse>{

    /**
     * leftLimit is shown in the used-amount view and usableLimit in the remaining-amount view.
     */
    public double totalLimit;
    /** 当前可用额度 **/
    public double usableLimit;
    /** 当前已使用金额 **/
    public double leftLimit;
    /** 额度状态  1未审核、2审核通过、3审核未通过、4监管 **/
    public String limitStatus;
    public List<LimitDetailsBean> items;

    public static class LimitDetailsBean {
        /** 申请时间 **/
        public String applyTime;
        /** 描述**/
        public String content;
        /** 交易类型，1冻结额度、2返还额度、3消耗额度、4额度生效、5降额、6增多 **/
        public String dealType;
        /** 交易金额 **/
        public String dealMoney;

    }
}
