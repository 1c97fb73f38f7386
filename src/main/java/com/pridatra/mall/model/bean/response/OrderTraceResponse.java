/*
 * Holds an order's logistics trace: order number, an extra src string, an int status and a list of
 * events with content, operator and time text.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class OrderTraceResponse extends BaseBean<OrderTraceResponse> {

    /**
     * orderNo : PO20180812181938TEST0000000001
     * status : 3
     * logisticsInfo : [{"content":"您的售后申请【进入待出库流程】","operator":"system","msgTime":"2018-08-12 18:19:40"},{"content":"您的售后申请【进入待出库流程】","operator":"system","msgTime":"2018-08-12 18:19:40"},{"content":"您的售后申请【进入待出库流程】","operator":"system","msgTime":"2018-08-12 18:19:40"}]
     */

    public String orderNo;
    public String src;
    public int status;
    /**
     * This LogisticsInfoBean is distinct from the one in OrderTraceAfterResponse despite identical
     * fields, so lists of one cannot be assigned to the other.
     */
    public List<LogisticsInfoBean> logisticsInfo;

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
