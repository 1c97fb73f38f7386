/*
 * Pairs a numeric shopTypeId with its name. BaseBean receives a List of this type, and the class
 * is Serializable.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ShopTypesResponse extends BaseBean<List<ShopTypesResponse>>
    implements Serializable {

  /**
   * 商城标识
   **/
  public long shopTypeId;
  /**
   * 商城名称
   **/
  public String name;
}
