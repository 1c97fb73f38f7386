/*
 * Holds WeChat payment parameters as Strings, timestamp included. The bounded type T lets a
 * subclass pass its own type through to BaseBean.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class WxPayParamsResponse<T extends WxPayParamsResponse> extends BaseBean<T> {
  public String partnerid;
  public String timestamp;
  public String prepayid;
  public String sign;
  public String payId;
  public String noncestr;
  public String packageValue;
}
