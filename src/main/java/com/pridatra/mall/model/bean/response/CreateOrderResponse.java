/*
 * Holds the confirm-order page data as four lists of nested beans, read through public fields. Its
 * BaseBean type argument is the class itself.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * The confirm-order page: usable coupons, freight choices, value-added services and first
 * payments.
 */
public class CreateOrderResponse extends BaseBean<CreateOrderResponse> {

    public List<CardListBean> cardList;
    public List<FreightItem> freightList;
    public List<ValueAddItem> valueAddList;
    public List<InitListBean> initList;

    public static class CardListBean {
        public long id;
        public String name;
        public String price;
        public boolean enable;
    }

    public static class FreightItem {
        public long id;
        public String name;
        public boolean enable;
    }

    public static class ValueAddItem {
        public String valueAddSkuCode;
        public String valueAddName;
        public int valueAddNum;
        public String valueAddPrice;
        /** Chosen on this device, not sent by the server. */
        public boolean localCheck;

        /**
         * Plain getter on the device-side flag, which defaults to false, so every service starts
         * unchecked until code sets localCheck.
         */
        public boolean isLocalCheck() {
            return localCheck;
        }
    }

    /**
     * Declares no fields, so entries in initList carry no readable data.
     */
    public static class InitListBean {
    }
}
