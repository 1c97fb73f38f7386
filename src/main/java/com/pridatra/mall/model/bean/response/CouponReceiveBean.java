/*
 * Carries the outcome of claiming a coupon and turns it into user feedback.
 * handleCouponReceiveResponse reads the payload from the bean's data field: without a popup it
 * shows a long toast, and with one it builds a single-button dialog whose right button dismisses
 * it and, when a jump type is present, navigates through UrlRouter.
 */
package com.pridatra.mall.model.bean.response;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.pridatra.app.common.CommonDialogWarmingStyleNoTitle;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.ToastUtils;

public class CouponReceiveBean extends BaseBean<CouponReceiveBean> {


    public String popupBtn;//弹窗按钮文案
    public String popupContent;//弹窗内容提示文案
    public String couponStatus;//券码状态 0：未领取 1：已领取

    public String jumpType;//跳转类型 invest：投资中(只支持跳转app)，main：首页，home：分期列表页，ion：分期中，own：我的，webUrl：跳转网页 url
    public String jumpParam;//跳转参数 如果类型为webUrl，则表示网页链接地址

    public String remark;//备注信息
    public boolean popupStatus;//是否提示弹窗 true-弹窗提示，false-非弹窗提示

    public static void handleCouponReceiveResponse(final Context context, CouponReceiveBean bean) {
        // Nothing is shown at all when the payload is missing.
        if (bean.data == null) return;
        if (!bean.data.popupStatus) {
            ToastUtils.showLongToast(bean.data.remark != null ? bean.data.remark : "已经领取成功");
            return;
        }
        // Null content becomes empty text and a null button label falls back to a default, so the
        // dialog always has labelled text for its button.
        String content = (bean.data.popupContent == null ? "" : bean.data.popupContent);
        String buttonRight = (bean.data.popupBtn == null ? "确定" : bean.data.popupBtn);
        final String jumpType = bean.data.jumpType;
        final String jumpParam = bean.data.jumpParam;
        CommonDialogWarmingStyleNoTitle dialog = new CommonDialogWarmingStyleNoTitle(context);
        dialog.setContent(content);
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setButtons(null, buttonRight);
        dialog.setListener(new CommonDialogWarmingStyleNoTitle.OnButtonClickListener() {
            @Override
            public void onClickLeftButton(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRightButton(Dialog dialog) {
                dialog.dismiss();
                // A null jumpType only closes the dialog; jumpParam may be null and is passed on
                // as it is.
                if (jumpType != null) {
                    UrlRouter.navigate(context, jumpType, jumpParam, null);
                }
            }
        });
        dialog.show();
    }
}
