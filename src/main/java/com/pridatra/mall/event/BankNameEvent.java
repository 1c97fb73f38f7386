/*
 * Public mutable field, null until a sender assigns a bank name.
 */
package com.pridatra.mall.event;

/**
 * 选中的银行名称
 */
public class BankNameEvent {

    public String bankName;
}
