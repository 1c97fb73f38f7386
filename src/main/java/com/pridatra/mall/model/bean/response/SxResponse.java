/*
 * Wraps a single String named info, with no other state.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class SxResponse extends BaseBean<SxResponse> {

  public String info;
}
