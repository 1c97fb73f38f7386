package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * The user's bound bank cards.
 */
public class BankCardListResponse extends BaseBean<BankCardListResponse> {

    public List<BankInfoListBean> bankInfoList;

    public static class BankInfoListBean {
        public int id;
        public String bankName;
        public String bankCode;
        public String bankNo;
        public String bankPhone;
        public String bankPerson;
        public String bankIconUrl;
        public String backgroundNewUrl;
        public String bankType;
        public String payType;
        /** 1 for the default card. */
        public int isDefault;
        public List<Situation> bankProductList;

        public boolean hasDefault() {
            return isDefault == 1;
        }
    }

    /**
     * A product the card pays for, and whether that payment is set up.
     */
    public static class Situation {
        public String productCode;
        public String productName;
        public boolean pay;
    }
}
