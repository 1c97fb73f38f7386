/*
 * Maps the integer pay-type codes to constants. unDefine (-1) is the fallback for unknown codes.
 */
package com.pridatra.mall.utils;

/**
 * 支付方式
 */
public enum PayTypeEnum {
    AH(0, ""),
    wx(1, ""),
    alipay(2, ""),
    jdPay(3, ""),
    alipayH5(4, ""),
    AMF(5, ""),
    Amft(6, ""),
    SysDeduction(88, ""),
    unDefine(-1, "");

    public int value;
    public String desc;

    PayTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Scans values() in order. get(88) returns SysDeduction, while get(7) matches nothing and
     * returns unDefine.
     */
    public static PayTypeEnum get(int value) {
        for (PayTypeEnum pte : PayTypeEnum.values()) {
            if (pte.value == value) {
                return pte;
            }
        }
        return PayTypeEnum.unDefine;
    }

}
