/*
 * Holds an order's pay status and remark as strings; payStatus stays text though the sample shows
 * a number.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class QueryOrderResponse extends BaseBean<QueryOrderResponse> {

    /**
     * payStatus : 1
     * remark : string
     */

    public String payStatus;
    public String remark;
}
