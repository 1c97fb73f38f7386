/*
 * Binds each contract in a transaction list to one item layout, showing its date or instalment
 * progress, credit type, credit amount and credit status.
 */
package com.pridatra.mall.me.adapter;

import android.content.Context;

import com.pridatra.mall.R;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.ContractResponse;
import com.pridatra.mall.utils.InstalmentStatusUtils;
import com.pridatra.mall.utils.MoneyUtils;

import java.util.List;

public class TransactionAdapter extends BaseListAdapter<ContractResponse.Contract> {
    public TransactionAdapter(Context context, List<ContractResponse.Contract> list) {
        super(context, R.layout.lv_transaction_item, list);
    }

    @Override
    protected void bindView(ViewHolder holder, ContractResponse.Contract bean, int position) {
        // With a valid paymentNum the row shows "currentInstalment/paymentNum期", for example
        // "2/6期". Otherwise it falls back to the formatted loan date.
        if (MoneyUtils.isValidNumber(bean.paymentNum)) {
            holder.setText(R.id.tv_date, bean.currentInstalment + "/" + bean.paymentNum + "期");
        } else {
            holder.setText(R.id.tv_date, MoneyUtils.formatDate(bean.loanDate));
        }
        holder.setText(R.id.tv_type, InstalmentStatusUtils.getCreditTypeName(bean.creditType));
        // The credit amount is shown as the raw string, without the money formatting used for
        // dates above.
        holder.setText(R.id.tv_creditAmount, bean.creditAmount);
        holder.setText(R.id.tv_state, InstalmentStatusUtils.getCreditStatusName(bean.creditStatus));
    }
}
