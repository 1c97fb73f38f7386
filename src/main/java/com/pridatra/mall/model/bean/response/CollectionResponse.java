package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * One page of the user's favourite goods.
 */
public class CollectionResponse extends BaseBean<CollectionResponse> {

    public List<ResultListBean> resultList;

    public static class ResultListBean {
        public String skuCode;
        public String name;
        public String salePrice;
        public String srcIp;
        public String src;
        public int countNumber;
        /** How much the price fell since it was collected. */
        public int thePrice;
        public List<String> coupons;
        public int isInstallments;
        /** 1 when the goods are off the shelf. */
        public int isInvalid;
        public boolean isShowCb;
        public boolean isCheck;

        public boolean hasInvalid() {
            return isInvalid == 1;
        }
    }
}
