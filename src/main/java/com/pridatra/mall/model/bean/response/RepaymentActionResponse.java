/*
 * Holds a payment reply: payId, channel, sign, merchant and orderId as Strings, plus nested
 * parameter objects for WeChat and JD payment.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class RepaymentActionResponse extends BaseBean<RepaymentActionResponse> {

  public String payId;

  public String channelType;//支付渠道

  public String sign;
  public String merchant;
  public String orderId;
  //微信支付响应
  public WxPayParamsResponse wechatresponse;
  //京东支付响应
  public JdPayParamsResponse jdappResponse;

  /**
   * This is a non-static inner class, so each instance needs an enclosing RepaymentActionResponse.
   */
  public class JdPayParamsResponse {
    public String orderId;

    public String sign;
  }
}
