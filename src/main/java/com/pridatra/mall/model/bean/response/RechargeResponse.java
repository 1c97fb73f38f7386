package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * Phone top-up offers: the amounts for phone bill and for mobile data.
 */
public class RechargeResponse extends BaseBean<RechargeResponse> {

    public List<GoodsBean> billList;
    public List<GoodsBean> flowList;

    public static class GoodsBean {
        public String goodsId;
        public String name;
        public String faceValue;
        public String salePrice;
    }
}
