/*
 * Plain holder for one repayment row and not a BaseBean subclass. Its five boolean flags default
 * to false, and every amount, date and id is a String.
 */
package com.pridatra.mall.model.bean.response;

public class RepaymentBean {

  public boolean isTitle;

  public boolean isChoose;

  public boolean isOverdue;

  public boolean isCredit;

  public boolean isWithholding;

  public String repayAmount;

  public String price;

  public String repayDate;

  public String appDate;

  public String paymentNum;

  public String numInstalment;

  public String type;

  public String id;

  public String contractId;

  public String contractNo;

  public String creditType;

  public String productType;
}
