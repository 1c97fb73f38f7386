/*
 * Forms a tree of shop categories. Each node keeps its own id and parentId, plus a child list of
 * the same type that can nest further.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ShopTypesBean extends BaseBean<List<ShopTypesBean>> implements Serializable {

  public long id;

  public String name;

  public String iconSrc;

  public List<ShopTypesBean> child;

  public long parentId;

}
