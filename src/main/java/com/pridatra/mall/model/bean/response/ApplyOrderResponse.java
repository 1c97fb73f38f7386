/*
 * Carries an application id and a withholdStatus string parsed from a response.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class ApplyOrderResponse extends BaseBean<ApplyOrderResponse> {

    //申请单id
    public String id;
    //是否签约 0：签约面 1：无需签约
    public String withholdStatus;

}
