/*
 * Combines per-plan product data, a list of initial entries typed by CreateOrderResponse, and the
 * amounts to pay for a down-payment order.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class DownPayMonthPayResponse extends BaseBean<DownPayMonthPayResponse> {

    public List<ProductInfoBean> productInfo;
    public List<CreateOrderResponse.InitListBean> initList;


    public String payMoney;//支付金额
    public String iniypay;//下单成功时需要支付的首付款

    /**
     * One financing plan: product id, fee ceiling, rates, credit range, the number of instalments
     * as an int, and product code and name.
     */
    public static class ProductInfoBean {
        /// 金融计划id
        public String idProduct;
        /// 服务费最大金额
        public String insuranceFeeMax;
        /// 月实际利率
        public String monthRatioEir;
        /// 有效年化
        public String effectiveinterestrate;
        public String creditFrom;
        public String creditTo;
        /// 分期数
        public int paymentNum;
        public String prodCode;
        public String prodName;
        public String annuity;
    }

}
