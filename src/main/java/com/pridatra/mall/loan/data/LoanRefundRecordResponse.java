/*
 * One list-payload record of a refund; the ids are boxed Longs and may be null.
 */
package com.pridatra.mall.loan.data;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class LoanRefundRecordResponse extends BaseBean<List<LoanRefundRecordResponse>> {

    public String goodsName;
    public String refundDate;
    public Long originOrderId;
    public double refundAmt;
    public Long refundId;

}
