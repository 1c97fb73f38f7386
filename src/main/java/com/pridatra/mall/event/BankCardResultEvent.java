package com.pridatra.mall.event;

/**
 * 我的银行卡页以结果方式打开时的返回通知
 */
public class BankCardResultEvent {
}
