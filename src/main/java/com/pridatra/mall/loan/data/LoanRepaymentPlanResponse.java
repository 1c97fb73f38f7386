/*
 * Repayment plan payload: BigDecimal interest totals plus a calculateList of date and repayment
 * strings.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class LoanRepaymentPlanResponse extends BaseBean<LoanRepaymentPlanResponse>{

    public BigDecimal interest;
    public BigDecimal totalInterest;
    public BigDecimal totalRepayment;
    public List<Calculate> calculateList;
    public class Calculate{
        public String date;
        public String repayment;
    }
    /**
     * Calculate is non-static, so it needs an enclosing instance; this returns an empty one bound
     * to this response.
     */
    public Calculate getCalculate(){
        return new Calculate();
    }
}
