/*
 * One coupon record from the older listing, with the response data an ArrayList of them; times are
 * numeric while amounts and limits are strings.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;

public class CouponListResponse extends BaseBean<ArrayList<CouponListResponse>> {

    public String id;
    public String userId;
    public String personId;
    public String couponCode;
    public int prizeId;
    public String cardType;
    public String subtitle;
    public String descpt;
    public String price;
    public String remark;
    public String useBrand;
    public String useRule;
    public String useRuleDesc;
    /**
     * beginTime and endTime are numeric, unlike the string times in CouponList20Item.
     */
    public long beginTime;
    public long endTime;
    public String userAmount;
    public String userLimit;
    public String status;
    public int readFlag;
    public long createTime;
    public long updateTime;

    //辅助属性
    public boolean isDivider;
}
