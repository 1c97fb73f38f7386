/*
 * One tracking event as plain public fields, which Gson turns into JSON when InspectManager logs
 * the item.
 */
package com.pridatra.app.inspect;

import java.util.ArrayList;

/**
 * 一条埋点数据：事件id加上各页面附带的字段，未设置的字段为null
 */
public class InspectDataItem {

    public String eventId;
    public long startTimeStamp;
    public long endTimeStamp;

    public String content;
    public String shopTypeId;
    public String funding;
    public String orderNo;
    public String orderStatus;
    public String payType;
    public String skuCode;
    public String downPaymentRate;
    public String term;
    public String isInitalPay;
    public String isInitalDownPaymentRate;
    public String isInitalTerm;
    public String selectedConsumeContact;
    public ArrayList<InspectDataExtraService> selectedService;

    public InspectDataItem(String eventId) {
        this.eventId = eventId;
        // The start time is taken at construction in epoch milliseconds; endTimeStamp stays 0
        // until a caller sets it.
        this.startTimeStamp = System.currentTimeMillis();
    }
}
