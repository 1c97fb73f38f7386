/*
 * Carries a single fee value as a double.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class CostFeeResponse extends BaseBean<CostFeeResponse> {

    public double costFee;

}
