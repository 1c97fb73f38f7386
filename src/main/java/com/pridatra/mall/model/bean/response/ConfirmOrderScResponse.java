/*
 * Carries the order number, a remaining-time string and the person id after order confirmation.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

public class ConfirmOrderScResponse extends BaseBean<ConfirmOrderScResponse> {
    public String orderNo;//订单编号
    public String remainingTime; //t2为秒，根据返回的时间每秒刷新
    public long idPerson; //用户id


}
