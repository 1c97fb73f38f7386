/*
 * Describes one contact with a name, up to three phone numbers and a relation to the user.
 */
package com.pridatra.mall.model.bean.response;

import java.io.Serializable;

public class UploadContractResponse  implements Serializable{

  /**
   * 联系人名字
   */
  public String contactName;

  /**
   * 电话号码1
   */
  public String contactMobile1;

  /**
   * 电话号码2
   */
  public String contactMobile2;

  /**
   * 电话号码3
   */
  public String contactMobile3;

  /**
   * 与联系人的关系
   */
  public String relation;

  /**
   * Only contactName and contactMobile1 are compared. Two contacts with the same name and first
   * number are equal even if mobile 2, mobile 3 or relation differ. If this object's name or first
   * number is null, the result is false unless obj is this same instance.
   */
  @Override
  public boolean equals(Object obj) {
    if(obj == null){
      return false;
    }
    if(this == obj){
      return true;
    }
    UploadContractResponse bean = (UploadContractResponse) obj;
    if(bean == null || contactName == null || contactMobile1 == null){
      return false;
    }
    return contactName.equals(bean.contactName)
        && contactMobile1.equals(bean.contactMobile1);
  }
}
