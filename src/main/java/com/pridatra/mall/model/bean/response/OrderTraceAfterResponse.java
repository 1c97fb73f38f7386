/*
 * Holds an order's after-sale trace: order number, int status and a list of events with content,
 * operator and time text, matching the sample below.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class OrderTraceAfterResponse extends BaseBean<OrderTraceAfterResponse> {

    /**
     * orderNo : PO20180812181938TEST0000000001
     * status : 3
     * afterSaleInfo : [{"content":"您的售后申请【进入待出库流程】","operator":"system","msgTime":"2018-08-12 18:19:40"},{"content":"您的售后申请【进入待出库流程】","operator":"system","msgTime":"2018-08-12 18:19:40"},{"content":"您的售后申请【进入待出库流程】","operator":"system","msgTime":"2018-08-12 18:19:40"}]
     */

    public String orderNo;
    public int status;
    /**
     * LogisticsInfoBean here is its own nested class with the same three string fields as
     * OrderTraceResponse's, and msgTime stays unparsed text.
     */
    public List<LogisticsInfoBean> afterSaleInfo;

    public static class LogisticsInfoBean {
        /**
         * content : 您的售后申请【进入待出库流程】
         * operator : system
         * msgTime : 2018-08-12 18:19:40
         */

        public String content;
        public String operator;
        public String msgTime;
    }
}
