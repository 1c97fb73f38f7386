/*
 * Checks whether every extra service that an installment plan requires has been chosen, and can
 * optionally tell the user which one is missing.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.text.TextUtils;

import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.utils.ToastUtils;

/**
 * 校验分期中必选的附加服务是否均已选中
 */
public class ExtraServiceValidator {
    public static boolean validateExtraServices(CheckOutBean.InstallmentItem installmentItem, boolean showToast) {
        // A missing plan, or one with no fee list, counts as valid.
        if (installmentItem == null || installmentItem.feeList == null || installmentItem.feeList.size() == 0) {
            return true;
        }
        for (CheckOutBean.ExtraService service : installmentItem.feeList) {
            // Stops at the first required service that is not selected, so only its warning shows;
            // an empty warning falls back to a fixed message.
            if (!service.isSelect && service.stateSelected == CheckOutBean.ExtraService.StateSelected.CanChangeAndMust.value) {
                if (showToast) {
                    String warmingText = service.warming;
                    ToastUtils.showLongToast(TextUtils.isEmpty(warmingText) ? "后台返回提示缺失" : warmingText);
                }
                return false;
            }
        }
        return true;
    }
}
