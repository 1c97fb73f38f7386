/*
 * Groups coupons into three lists by state: activation, use and failure, each holding the same
 * item type.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/*
* 新版本的优惠券列表
* */
public class CouponList20Response extends BaseBean<CouponList20Response> {

    public List<CouponList20Item> couponActivationList;
    public List<CouponList20Item> couponUseList;
    public List<CouponList20Item> couponFailureList;

    /**
     * One coupon with its code, name, validity times, type, amounts and usage limits.
     */
    public static class CouponList20Item {
        public String couponCode; //领券用的(优惠券活动编码)
        public String couponName;
        public int prizeId;
        public String couponQuota;
        public String beginTime;// 起始时间，可使用时间
        public String endTime;  // 截止时间，过期时间
        public int couponType; // 0 免息 1 减息 2 运费 3 折扣
        public int couponDenomination;// 劵额度（元）
        public int userLimit; // 借款期限 0 不限期，其他数字为期限
        public int paymentLimit;// 订单总金额(元)（优惠券门槛）
        public String remark;
        public int freightFree;
        public int useThreshold; // 使用门槛 适用与运费券

        /**
         * Only the value 1 counts as free freight; 0 or any other value gives false.
         */
        public boolean isFreightFree() {
            return freightFree == 1;
        }
    }

}
