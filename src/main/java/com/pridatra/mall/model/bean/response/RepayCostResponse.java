/*
 * Groups four repayment amounts. Each is a public int, so a field left unassigned reads as 0.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class RepayCostResponse extends BaseBean<RepayCostResponse> {
  //本月应还
  public int monthPay;
  //额外扣费
  public int drawMoney;
  //优惠券金额
  public int couponAmount;
  //优惠券金额
  public int couponValue;

}
