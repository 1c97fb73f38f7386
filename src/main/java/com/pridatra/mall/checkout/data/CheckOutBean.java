/*
 * Holds checkout settlement data in one bean: order amounts, the lists of pay types, installment
 * products, down-payment rates and down-payment pay types, the selected entry for each, and the
 * buyer's credit info. Nested beans describe the list items, and cloneThis gives a field-by-field
 * copy of an ExtraService fee.
 */
package com.pridatra.mall.checkout.data;

import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

public class CheckOutBean extends BaseBean<CheckOutBean> {
    public String capitalSide;
    public double orderAmount;//商品原价
    public double realPayAmount;//实付金额

    public List<SettlementTypeItem> payTypeList;  //支付方式

    public List<InstallmentItem> productList;
    public List<downPaymentRateItem> downPaymentList;   //首付比率
    public String activityTips;   //活动信息
    public String productMsg;   //赠送信息

    public String selectedPayType;  //支付方式

    public long selectedProductId;  //分期模式ID
    public int selectedDownPaymentIndex;  //首付比率index

    public PersonInfo personInfo;

    public String skuCode;

    public List<DownPaymentPayTypeItem> downPaymentPayTypeList;   //首付款支付方式
    public String selectedDownPaymentType;  //选择的首付款支付方式
    public String isPopupAttorney;//判断是否弹出授权信息弹框

    /**
     * True only when isPopupAttorney is exactly "1"; null or any other value gives false.
     */
    public boolean isNeedToCreditWarmingDialog() {
        return StringUtils.isEqual("1", isPopupAttorney);
    }

    public static class PersonInfo extends BaseBean {
        public String personId;
        public String isIdentity;    //0非白条用户  1白条用户
        public String isCredit;
        public String creditAmount;
        public String maximumCreditAmount;
        public int creditStatus;    //额度状态（0：在途 1 正常 2：取消）

        /**
         * Null-safe: a missing flag counts as false, and only the exact string "1" counts as true.
         */
        public boolean isCredit() {
            if(isCredit == null) {
                return false;
            }
            return "1".equals(isCredit);
        }

        /**
         * True only for creditStatus 1; any other value, including the int default 0, gives false.
         */
        public boolean isAmfTCredit() {
            return creditStatus == 1;
        }
    }


    public static class SettlementTypeItem extends BaseBean {
        public String payType;
        public String payTypeName;
        /**
         * Starts as "0", so an item is enabled until a different value is assigned.
         */
        public String disable = "0";  //等于0是可以，不等于是不可以

        public List<CommonAgreementGroupBean> contractList;     //支付协议内容
        public String payTypeAfterDesc;   //支付类型
        /**
         * Only the exact string "0" enables the item; null or any other value, such as "1",
         * disables it.
         */
        public boolean isEnable() {
            return this.disable != null && "0".equals(disable);
        }

    }

    /**
     * Describes one installment option, and both CheckOutBean and CheckoutProductBean hold lists
     * of these in productList.
     */
    public static class InstallmentItem extends BaseBean {
        public long productId;  //分期产品ID
        public int term;
        public double monthlyPayment;
        public String yearRate;

        public double realPayAmount; // 分期总额
        public String monthlyMsg;       // 月供信息: "221.19元×24期"
        public String termMsg;          // 期数信息：24期
        public String payTypeAfterDesc; // 描述：24期免息
        public List<ExtraService> feeList;        // 费用列表
    }


    public static class downPaymentRateItem extends BaseBean {
        public String downPaymentRate;//首付比率
        public String downPaymentAmount;//计算后首付和值

    }

    public static class DownPaymentPayTypeItem extends BaseBean {
        public String downPaymentName;//首付方式名称
        public String downPaymentPayType;//首付方式key
        public String localInfoUrl;//跳转链接
        public String localInfoString;//显示文案
    }

    public static class ExtraService extends BaseBean {
        public String feeName;              // 服务费：50.00
        public String feeType;
        public boolean isSelect;
        public double monthlyPayment;       // 服务费-月供
        public String feeUrl;               // 服务费-链接
        public String feeId;
        public String tips;                 //选择提醒文案
        public int stateSelected;              //本地增加，选中状态
        public String warming;    //警告文案

        /**
         * Each constant carries an int code, 0 to 3 in declaration order, readable through value.
         */
        public enum StateSelected {
            CanChange(0),
            NoChange(1),
            CanChangeAndMust(2),
            disableWillTips(3);
            public int value;
            StateSelected(int value) {
                this.value = value;
            }
        }

        /**
         * Copies each of the nine fields declared in ExtraService into a new instance. Strings are
         * immutable, so reassigning a field on the copy leaves this instance as it was.
         */
        public ExtraService cloneThis() {
            ExtraService es = new ExtraService();
            es.feeId = feeId;
            es.feeName = feeName;
            es.feeUrl = feeUrl;
            es.feeType = feeType;
            es.isSelect = isSelect;
            es.monthlyPayment = monthlyPayment;
            es.stateSelected = stateSelected;
            es.tips = tips;
            es.warming = warming;
            return es;
        }
    }
}
