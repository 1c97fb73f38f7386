package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.io.Serializable;

/**
 * userId is an int here. Dates and the English-name flag are strings, so callers format and
 * compare them as text.
 */
public class TravelAddBean extends BaseBean<TravelAddBean> implements Serializable {

  //用户ID
  public int userId;

  //中文名
  public String chineseName;

  //性别
  public String sex;

  // 城市
  public String city;

  // 省份
  public String province;

  // 生日
  public String dateOfBirth;

  // 其它城市
  public String lifeWhere;

  // 护照号码
  public String passportNo;

  // 护照签发地
  public String placeOfIssue;

  // 护照签发日期
  public String passportDate;

  // 护照终止日期
  public String dateIdent;

  // 是否拥有英文名
  public String englishNameIs;

  // 身份证号码
  public String ident;

  // 联系电话
  public String phone;

  //如果有英文名则不能为空值
  public String theEnglishName;

}
