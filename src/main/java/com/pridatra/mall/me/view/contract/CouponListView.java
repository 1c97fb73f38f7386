/*
 * View contract with a separate callback for each coupon group (unused, used and expired), all
 * taking CouponList20Item lists.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.CouponList20Response;

import java.util.List;

public interface CouponListView extends ArchitectureView {

    void showUnusedCoupons(List<CouponList20Response.CouponList20Item> unUsedList);

    void showUsedCoupons(List<CouponList20Response.CouponList20Item> usedList);

    void showExpiredCoupons(List<CouponList20Response.CouponList20Item> expiredList);
}
