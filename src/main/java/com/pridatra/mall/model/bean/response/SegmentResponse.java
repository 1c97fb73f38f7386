/*
 * Holds two Strings, a city and an ISP name.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class SegmentResponse extends BaseBean<SegmentResponse> {
  public String city;
  public String isp;
}
