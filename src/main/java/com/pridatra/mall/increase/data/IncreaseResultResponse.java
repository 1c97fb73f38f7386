/*
 * Serializable response bean with a status string, a double-valued limit and an error message.
 */
package com.pridatra.mall.increase.data;

import com.pridatra.app.data.BaseBean;

public class IncreaseResultResponse extends BaseBean<IncreaseResultResponse> implements java.io.Serializable {
    public String status;
    public double posLimit;
    public String errorMsg;
}
