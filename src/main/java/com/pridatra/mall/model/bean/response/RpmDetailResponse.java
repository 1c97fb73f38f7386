/*
 * Holds one repayment period: date, period number, and monthPay as a double. BaseBean is given a
 * List of this type as its type argument.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class RpmDetailResponse extends BaseBean<List<RpmDetailResponse>> {
  public String repayDate;
  public int repayNum;
  public double monthPay;
}
