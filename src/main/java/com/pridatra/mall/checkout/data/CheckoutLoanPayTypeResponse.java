/*
 * Response listing repayment types, each given as a pay-type key and a display name.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

//爱分期支付类型返回体
public class CheckoutLoanPayTypeResponse extends BaseBean<CheckoutLoanPayTypeResponse> {
    public List<RepaymentTypeListBean> repaymentTypeList;

    public static class RepaymentTypeListBean {
        public String payType;
        public String payTypeName;
    }
}
