package com.pridatra.mall.event;

/**
 * 定金支付完成
 */
public class DepositFinishEvent {
}
