/*
 * Plain data holder with activeStatus, authenticationStatus, credit and person ids, and a
 * BigDecimal totalLimit.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.math.BigDecimal;

public class LoanAiYouQianActiveResponse extends BaseBean<LoanAiYouQianActiveResponse>{

    public int activeStatus;
    public int authenticationStatus;
    public String idCredit;
    public String idPerson;
    public BigDecimal totalLimit;




}
