package com.pridatra.mall.event;

/**
 * 确认订单页选择的预约时间
 */
public class SelectTimeEvent {
}
