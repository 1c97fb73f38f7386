/*
 * Describes one credit transaction. Its amounts, status, contract number and due date are all
 * Strings, and paymentNum is the only int field.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class TransactionDetailResponse extends BaseBean<TransactionDetailResponse> {
  public String creditAmount;

  public String goodsName;

  public String idCredit;

  public int paymentNum;

  public String contractNo;

  public String creditStatus;

  public String lastAmount;

  public String dueDate;

}
