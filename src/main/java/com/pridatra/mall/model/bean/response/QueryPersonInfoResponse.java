/*
 * Carries one person's profile as public String fields: company name, address and phone, home
 * address, email, occupation name, and two contacts (family and other), each with a name, phone
 * and relation. The company's location is held as three separate code fields rather than as text.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class QueryPersonInfoResponse extends BaseBean<QueryPersonInfoResponse> {
  /**
   * 公司省份代码
   */
  public String companyProvince;
  /**
   * 其它联系人电话号码
   */
  public String otherPhone;
  /**
   * 公司地址
   */
  public String companyAddress;
  /**
   * 家庭联系人姓名
   */
  public String familyName;
  /**
   * 其它联系人关系
   */
  public String otherRelation;
  /**
   * 公司手机号码
   */
  public String companyMobile;
  /**
   * 用户邮箱
   */
  public String email;
  /**
   * 家庭联系人电话号码
   */
  public String familyPhone;
  /**
   * 居住地址
   */
  public String liveAddress;
  /**
   * 家庭联系人关系
   */
  public String familyRelation;
  /**
   * 公司名称
   */
  public String companyName;
  /**
   * 其它联系人姓名
   */
  public String otherName;
  /**
   * 行业名称
   */
  public String vocationName;
  /**
   * 公司市代码
   */
  public String companyCity;
  /**
   * 公司地区代码
   */
  public String companyRegion;
}
