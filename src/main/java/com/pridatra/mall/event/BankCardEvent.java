package com.pridatra.mall.event;

/**
 * 选中第 position 张银行卡
 */
public class BankCardEvent {

    public int position;
}
