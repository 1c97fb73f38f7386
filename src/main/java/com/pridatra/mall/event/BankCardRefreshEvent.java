package com.pridatra.mall.event;

/**
 * 银行卡列表需要刷新（新绑卡后）
 */
public class BankCardRefreshEvent {
}
