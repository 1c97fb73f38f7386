/*
 * Mutable holder for a selected card's position and bank details. The sender fills it through
 * setters, and subscribers read the same values back through getters with no validation in
 * between.
 */
package com.pridatra.mall.event;

/**
 * 选择银行卡页选中的卡
 */
public class BankCardSelectEvent {

    /**
     * For any field the sender never sets, position stays 0 and the strings stay null.
     */
    private int position;
    private String bankNo;
    private String bankName;
    private String bankIconUrl;
    private String bankCode;
    private String bankPhone;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public int getPosition() {
        return position;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankPhone() {
        return bankPhone;
    }
}
