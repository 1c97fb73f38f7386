/*
 * A selectable instalment count for a list, not a BaseBean; the inner QuotaResponse is a separate
 * bean whose data is a List of strings.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

/**
 * @function: 申请提现金额列表的返回信息
 */
public class EnchashmentAmountListResponse{

    public int paymentNum;
    public boolean isChecked = false;

    public EnchashmentAmountListResponse(int paymentNum, boolean isChecked) {
        this.paymentNum = paymentNum;
        this.isChecked = isChecked;
    }

    /**
     * Declared as a non-static inner class, so creating one needs an enclosing instance.
     */
    public class QuotaResponse extends BaseBean<List<String>> {

    }

}
