/*
 * Holds four String fields: order number, send source, SMS sequence and bank number.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class SmsCodeResponse extends BaseBean<SmsCodeResponse> {
  public String orderNo;

  public String sendSouce;

  public String smsSeq;

  public String bankNo;

}
