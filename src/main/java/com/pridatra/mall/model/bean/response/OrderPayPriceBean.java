package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

/**
 * @desc 订单支付价格
 */
public class OrderPayPriceBean extends BaseBean<OrderPayPriceBean> {
    /**
     * payMoney : 支付金额
     * iniyPay : 首期支付金额（前期支付金额）
     */

    public String payMoney;
    /**
     * Renaming iniyPay would change the JSON key Gson reads it from.
     */
    public String iniyPay;

}
