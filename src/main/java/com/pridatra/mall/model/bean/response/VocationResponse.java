/*
 * Pairs a vocation code with its name. BaseBean receives a List of this type.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class VocationResponse extends BaseBean<List<VocationResponse>> {
  public String vocationCode;
  public String vocationName;
}
