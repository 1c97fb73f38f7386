package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * The goods page of one sku: the goods, their spec choices, the value-added services and whether
 * the user has collected it (collectStatus 1).
 */
public class SkuIntroductionResponse extends BaseBean<SkuIntroductionResponse> {

    public int collectStatus;
    public SkuInfoBean skuInfo;
    public List<SkuSpecsBean> skuSpecs;
    public List<ValueAddTypeBean> valueAddTypeList;

    public static class SkuInfoBean {
        public String skuCode;
        public String name;
        public String adwords;
        public String supplier;
        public String salePrice;
        public String monthAmount;
        public String srcIp;
        public String src;
        public List<String> srcs;
        public String activityPicture;
        public List<String> serviceSafeguards;
        public List<String> restrictions;
        /** 1 for goods bought on installments. */
        public int isInstallments;
        /** 1 for travel goods, which need travellers. */
        public int isTravel;
        public int separateSell;
        public int isSeckill;
        /** 1 seckill, 2 other timed activity. */
        public int actType;
        public long actBeginTime;
        public long actEndTime;
        public String actDesc;
        public int limitQuantity;
        public int alreadyBoughtQuantity;
        public String beforeSeckillPrice;
        public String crushForecast;
        public String vipPrice;
        public String vipTitle;
        public String vipContent;
        public String vipBtn;

        public boolean isCredit() {
            return isInstallments == 1;
        }

        public boolean isHailv() {
            return isTravel == 1;
        }
    }

    /**
     * One spec (colour, size...) with its values; each value names the sku it selects.
     */
    public static class SkuSpecsBean {
        public String specAlias;
        public List<SpecValueBean> specValues;
    }

    public static class SpecValueBean {
        public String specValue;
        public String skuCode;
    }

    public static class ValueAddTypeBean {
        public String valueAddTypeName;
        public String valueAddDesc;
        public List<ValueAddSkuBean> valueAddSkuList;
    }

    public static class ValueAddSkuBean {
        public String valueAddSkuCode;
        public String valueAddName;
        public String valueAddPrice;
    }

    public static class ServiceSafeguardsBean {
    }
}
