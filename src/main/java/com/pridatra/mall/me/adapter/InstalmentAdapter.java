/*
 * Renders one row per instalment with its number, amount, due date and pay-status text. Rows whose
 * payStatus equals "a" use darker text with a separate status colour; every other status,
 * including null, is drawn entirely in grey.
 */
package com.pridatra.mall.me.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.pridatra.mall.R;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.ListInstalmentResponse;
import com.pridatra.mall.utils.InstalmentStatusUtils;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

public class InstalmentAdapter extends BaseListAdapter<ListInstalmentResponse.Instalment> {

    public InstalmentAdapter(Context context, List<ListInstalmentResponse.Instalment> data) {
        super(context, R.layout.lv_credit_item, data);
    }

    @Override
    protected void convert(ViewHolder helper, ListInstalmentResponse.Instalment item, int position) {
        // The literal is on the left so a null payStatus falls to the grey branch instead of
        // throwing.
        if ("a".equals(item.payStatus)) {
            helper.setTextColor(R.id.tv_instalment, ContextCompat.getColor(mContext, R.color.color_4a4a4a));
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.color_4a4a4a));
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.color_4a4a4a));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_00BBC0));
        } else {
            helper.setTextColor(R.id.tv_instalment, ContextCompat.getColor(mContext, R.color.color_9b9b9b));
            helper.setTextColor(R.id.tv_amount, ContextCompat.getColor(mContext, R.color.color_9b9b9b));
            helper.setTextColor(R.id.tv_date, ContextCompat.getColor(mContext, R.color.color_9b9b9b));
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_9b9b9b));
        }
        // The number is zero-padded to two digits, so num 3 gives 第03期 and num 12 gives 第12期.
        helper.setText(R.id.tv_instalment, "第" + String.format("%02d", item.num) + "期");
        helper.setText(R.id.tv_amount, StringUtils.formatAmount(item.amount));
        helper.setText(R.id.tv_date, item.dueDate);
        // Status text is looked up from payStatus, while dueDate above is shown exactly as
        // received.
        helper.setText(R.id.tv_status, InstalmentStatusUtils.getPayStatusText(item.payStatus));
    }

}
