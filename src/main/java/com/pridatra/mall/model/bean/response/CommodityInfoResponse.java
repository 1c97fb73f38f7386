/*
 * Holds a product's stock status, name, prices, interest and promotion flags, source fields and a
 * list of service-safeguard entries reused from SkuIntroductionResponse.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class CommodityInfoResponse extends BaseBean<CommodityInfoResponse> {

    public int stockStatus;
    public String name;
    public String salePrice;
    public String monthAmount;
    public int freeInterest;
    public String skuCode;
    public int isPromotion;
    public String srcIp;
    public String src;
    public List<SkuIntroductionResponse.ServiceSafeguardsBean> serviceSafeguards;
}
