/*
 * Holds only an accessToken String, the same field that RegisterResponse also carries.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class TokenBean extends BaseBean<TokenBean> {
  public String accessToken;
}
