/*
 * Holds an initial payment string, a payment count and a list of monthly payments, each with its
 * own amount, number and repay date.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * @desc : 每月补缴额
 */
public class MonthSupplyResponse extends BaseBean<MonthSupplyResponse> {

    public String initPay;
    public int paymentNum;
    public List<PaymentListBean> paymentList;

    public static class PaymentListBean {
        public String monthPay;
        public int paymentNum;
        public String repayDate;
    }
}
