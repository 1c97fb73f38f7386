/*
 * Lists travellers, each with an id, name, sex, phone, passport number and English-name data.
 * BaseBean receives a List of this type. The select flag starts false, so no traveller is chosen
 * until code sets it.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TravelListResponse extends BaseBean<List<TravelListResponse>>
    implements Serializable {

  //旅客ID
  public int travelId;

  //中文名
  public String chineseName;

  //性别
  public String sex;

  //联系电话
  public String phone;

  //护照证号
  public String passportNo;

  //是否拥有英文名
  public String englishNameIs;

  //如果有英文名则不能为空值
  public String theEnglishName;

  // 是否选中
  public boolean select = false;
}
