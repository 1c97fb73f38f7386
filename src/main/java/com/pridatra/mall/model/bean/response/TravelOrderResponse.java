/*
 * Holds a single orderId String and nothing else.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class TravelOrderResponse extends BaseBean<TravelOrderResponse> {
  public String orderId;
}
