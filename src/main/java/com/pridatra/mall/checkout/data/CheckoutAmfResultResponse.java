package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

public class CheckoutAmfResultResponse extends BaseBean<CheckoutAmfResultResponse> {
    public int auditStatus;             // 0 审核通过,1审核不通过
    public double cyLimit;              //爱意分额度
    public double totalLimit;           //爱意分总额度
    public double posLimit;             //pos端生效额度
    public int amfCreditStatus;         //爱意分用户状态 0 未授权, 1 未开通 2 额度生效
}
