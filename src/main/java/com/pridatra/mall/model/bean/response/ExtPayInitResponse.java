/*
 * Holds the payment-initialisation reply: an int amount, a long deadline, the external order
 * number, the preselected pay type and tips, a contract block with a title and protocol link, and
 * a list of payment options.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class ExtPayInitResponse extends BaseBean<ExtPayInitResponse> {

    public int amount;
    public long deadline;
    public String extOrderNo;
    public String selectedPayType;
    public String tips;
    public ContractBean contract;
    public List<PayTypeListBean> payTypeList;

    public static class ContractBean {
        public String groupTitle;
        public String protocolUrl;
    }

    public static class PayTypeListBean {
        /**
         * disable and funding are strings, while isInit, isUse and creditStatus are int flags, so
         * each is tested by a different kind of comparison.
         */
        public String disable;
        public String funding;
        public int isInit;
        public int isUse;
        public int payClass;
        public String payType;
        public String payTypeAfterDesc;
        public String payTypeName;
        public int priority;
        public int sellCredit;
        public int creditStatus;

    }
}
