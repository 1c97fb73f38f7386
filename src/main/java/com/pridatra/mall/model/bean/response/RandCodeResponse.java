/*
 * Holds a single String, randCode, and has no other state or logic.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class RandCodeResponse extends BaseBean<RandCodeResponse> {

  /** 生成随机数 **/
  public String randCode;

}
