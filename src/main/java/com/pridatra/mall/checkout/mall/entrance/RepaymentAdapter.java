/*
 * Lists the repayment schedule, one row per installment, showing its sequence number and its
 * repayment, principal and service fee amounts in yuan. Rows come from setItems, and the first row
 * also carries a note about how the first service fee is charged.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.InstallmentDetailBean;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RepaymentAdapter extends RecyclerView.Adapter {
    /**
     * Protected so subclasses can read the schedule. setItems copies into it, and null or empty
     * input leaves it empty.
     */
    protected List<InstallmentDetailBean.installmentItem> items = new ArrayList<>();

    public void setItems(List<InstallmentDetailBean.installmentItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_item_repayment, parent, false);
        return new RepaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RepaymentViewHolder repaymentViewHolder = (RepaymentViewHolder) holder;
        // The position is passed along because the note depends on the row index, not on the
        // item's seq.
        repaymentViewHolder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RepaymentViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;
        TextView monthPayView;
        TextView principalView;
        TextView serviceFeeView;
        TextView infoView;

        public RepaymentViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.tv_index);
            monthPayView = itemView.findViewById(R.id.tv_month_pay);
            principalView = itemView.findViewById(R.id.tv_capital);
            serviceFeeView = itemView.findViewById(R.id.tv_service_pay);
            infoView = itemView.findViewById(R.id.tv_info);
        }

        public void bind(InstallmentDetailBean.installmentItem item, int position) {
            // An item with seq 3 shows "第3期".
            indexView.setText("第" + item.seq + "期");
            // Each amount goes through StringUtils.formatAmount before the "元" suffix is appended.
            monthPayView.setText(StringUtils.formatAmount(item.repayAmt) + "元");
            principalView.setText(StringUtils.formatAmount(item.principal) + "元");
            serviceFeeView.setText(StringUtils.formatAmount(item.itemServiceFee) + "元");
            // Only the first installment shows the service fee note
            if (position == 0) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText("首期服务费根据实际使用天数进行计息，具体以账单金额为准");
            } else {
                // Hiding the note here matters because holders are recycled: a holder that first
                // showed row 0 would otherwise keep the note on a later row.
                infoView.setVisibility(View.GONE);
            }
        }
    }
}
