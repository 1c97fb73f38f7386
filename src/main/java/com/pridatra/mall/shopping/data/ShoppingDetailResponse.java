/*
 * Holds one order's detail as plain public fields with no logic of its own; the class passes
 * itself as BaseBean's type argument, and two nested types carry the order's insurance records and
 * its associated parent orders.
 */
package com.pridatra.mall.shopping.data;

import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.model.bean.response.AddressListResponse;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;

import java.io.Serializable;
import java.util.List;

public class ShoppingDetailResponse extends BaseBean<ShoppingDetailResponse> {

    /**
     * Reuses OrderDetailResponse's nested SKU type, which skuInfo below also holds as a single
     * entry.
     */
    public List<OrderDetailResponse.SkuInfoBean> skuInformation;
    public String goodsDetails;
    public double totalPrice;
    public List<InsuranceItem> insuredList;
    public int status; // 0.待收款, 1.待安装, 2.待发货，3.待收货，4.待评价，5订单关闭 6.已评价 7,退款中 8,退款成功 9退货中 10退货完成  11.处理中  12申请售后
    public String orderNo;
    public String createTime;
    public AddressListResponse receiverJo;
    public String userComments;
    public String deliverGoods;
    public String installGoods;
    public double creditAmount;
    public String parentNo;
    public int isDlokOrder;
    /**
     * Kept as a String, unlike the double amounts such as totalPrice, so arithmetic on it needs
     * parsing first.
     */
    public String freightDerateAmount;
    public double downPaymentAmount;
    public int isApplyAfterSale;
    public int whetherAfterSale;
    public int valueAdd;// 1 渠道版  0礼品版；
    public long outTime;
    public List<Associated> associated;
    public String timeLeft;
    public long remainingTime;
    public List<InstallmentDetailBean.installmentItem> interestList;
    public int payType;
    public String freightV2;//运费
    public String courtesyCardName;//礼品卡
    public double courtesyCardPrice;//礼品卡金额
    public List<CheckOutBean.ExtraService> feeList;//手续费列表
    public OrderDetailResponse.SkuInfoBean skuInfo;
    public int orderType;// 1视听数码,2移动数码，3大家电, 4生活用品, 5美容护肤， 6营养保健, 9京东会员卡, 10腾讯视频, 11爱奇艺视频
    public OrderDetailResponse.ExtPayInfo extPayInfo;
    /**
     * A boolean rather than an int flag like isDlokOrder, so it defaults to false when unset.
     */
    public boolean isOrderUseCreditPay;

    /**
     * Not Serializable, unlike Associated; every field but id is a String, the time fields
     * included.
     */
    public static class InsuranceItem {
        public int id;
        public String insuredNo;
        public String insuredTime;
        public String serviceProviders;
        public String skuCode;
        public String skuName;
        public String insuredStatus;
        public String insuredStartTime;
        public String insuredEndTime;
        public String imei;
        public String createTime;
        public String updateTime;
    }
    /**
     * Implements Serializable, so its instances can go through Java serialization.
     */
    public static class Associated implements Serializable {
        public int status;
        public String parentName;
        public String parentOrderNo;
    }
}
