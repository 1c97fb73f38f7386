/*
 * Refund detail payload: amount, refund and order ids as longs, plus type, status, date and info
 * strings.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

public class LoanRefundDetailResponse extends BaseBean<LoanRefundDetailResponse>{
    public double refundAmt;
    public long refundId;
    public long originOrderId;
    public String refundType;
    public String status;
    public String refundDate;
    public String refundInfo;
}
