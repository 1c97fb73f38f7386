/*
 * Holds contact and work details as nine Strings: name, relation and mobile for an other contact
 * and a family contact, plus company name, company address and profession.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class UserOtherInfoResponse extends BaseBean<UserOtherInfoResponse> {

  public String otherContactNane;

  public String otherContactRelation;

  public String otherContactMobile;

  public String companyName;

  public String companyAddress;

  public String familyContactNane;

  public String familyContactRelation;

  public String familyContactMobile;

  public String profession;
}
