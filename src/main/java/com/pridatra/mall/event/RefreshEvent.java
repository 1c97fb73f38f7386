package com.pridatra.mall.event;

/**
 * 校验（手机号/银行卡）完成后刷新
 */
public class RefreshEvent {
}
