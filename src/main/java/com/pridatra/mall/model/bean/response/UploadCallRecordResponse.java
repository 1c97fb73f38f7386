/*
 * Describes one call-log entry and defines equality over its content fields. This lets two
 * separately built records with the same values compare equal.
 */
package com.pridatra.mall.model.bean.response;

import java.io.Serializable;

public class UploadCallRecordResponse implements Serializable{


  /**
   * 联系人姓名
   */
  public String callName;

  /**
   * 联系人电话
   */
  public String callMobile;
  /**
   * 通话时长 单位为秒
   */
  public long talkSecond;

  /**
   * 通话类型 1是呼入 2是呼出 3是未接
   */
  public int callType;

  /**
   * 数据更新的时间戳
   */
  public long callTime;

  public String callTimeStr;


  /**
   * An object whose callMobile or callName is null equals only itself. Otherwise name, mobile,
   * callTime, callType and talkSecond must all match. callTimeStr is ignored, so two records that
   * differ only in that string are equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    UploadCallRecordResponse bean = (UploadCallRecordResponse) obj;
    if (bean == null) {
      return false;
    }

    if (callMobile != null && callName != null) {
      return callMobile.equals(bean.callMobile)
          && callName.equals(bean.callName)
          && callTime == bean.callTime
          && callType == bean.callType
          && talkSecond == bean.talkSecond;
    }

    return false;
  }
}
