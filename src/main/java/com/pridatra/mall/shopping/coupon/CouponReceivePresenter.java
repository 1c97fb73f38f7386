/*
 * Handles a tap on a coupon's button for a CouponView. A coupon already marked received skips the
 * network and opens its goods list. Otherwise the presenter asks AuthApi to receive it for the
 * current user and, on reply, updates the coupon object in place and tells the view to redraw.
 * Both outcomes end with onCouponReceived, so the view may show a loading state before calling.
 */
package com.pridatra.mall.shopping.coupon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.CouponReceiveBean;
import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;

public class CouponReceivePresenter {

    private CouponDialogContract.CouponView view;

    public CouponReceivePresenter(CouponDialogContract.CouponView view) {
        this.view = view;
    }

    public void receiveCoupon(final ShoppingCouponListBean.CardListBean coupon, final Context context) {
        // 已领取的优惠券直接打开可用商品列表
        if (coupon.getIsReceive() == 1) {
            // Called first so a view that started a loading indicator clears it before navigating.
            this.view.onCouponReceived(coupon);
            this.view.openShoppingList(coupon.getCode());
        } else {
            // A non-Activity context, such as an application context, is passed to AuthApi as a
            // null owner.
            Activity owner = null;
            if (context instanceof Activity) {
                owner = (Activity) context;
            }
            AuthApi.receiveCoupon(owner, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), coupon.getCode(), new BaseRequestAgent.ResponseListener() {

                @Override
                public void onSuccess(BaseBean baseBean) {
                    handleReceived((CouponReceiveBean) baseBean);
                }

                public void handleReceived(CouponReceiveBean couponReceiveBean) {
                    // Runs before the view check, so the coupon is changed even when no view is
                    // attached.
                    coupon.setCardType(1);
                    if (view == null) {
                        return;
                    }
                    // Only a couponStatus of "0" marks the coupon received; any other status
                    // leaves isReceive as it was, so the row keeps offering to receive.
                    if (StringUtils.isEqual(((CouponReceiveBean) couponReceiveBean.data).couponStatus, "0")) {
                        coupon.setIsReceive(1);
                    }
                    view.onCouponReceived(coupon);
                    view.refreshCoupons();
                    CouponReceiveBean.handleCouponReceiveResponse(context, couponReceiveBean);
                }

                @Override
                public void onError(BaseBean baseBean) {
                    if (view != null) {
                        view.onCouponReceived(coupon);
                    }
                    // Falls back to a fixed failure text when the server message is null or empty.
                    ToastUtils.showLongToast(!TextUtils.isEmpty(baseBean.message) ? baseBean.message : "领取失败！");
                }
            });
        }
    }
}
