/*
 * Both fields are final and set once in the constructor, so the event cannot change after it is
 * posted.
 */
package com.pridatra.mall.event;

/**
 * 确认订单页选择的预约时间
 */
public class SelectTimeEvent {

    /** true 为送货时间，false 为安装时间 */
    public final boolean isSend;
    /** 所选日期，如 2024-05-01 */
    public final String date;

    public SelectTimeEvent(boolean isSend, String date) {
        this.isSend = isSend;
        this.date = date;
    }
}
