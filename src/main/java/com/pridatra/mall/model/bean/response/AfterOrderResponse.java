package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * State arrives as a string, so compare codes as text, not ints.
 */
public class AfterOrderResponse extends BaseBean<AfterOrderResponse> {
    //售后状态: 0:无法申请 1:已取消 2:超过时效 3.没有售后订单 4:可以申请 5:已经超额 6和7:已有售后单
    public String state;
}
