/*
 * RecyclerView adapter for the bill history list. setItems replaces the adapter's own list,
 * onCreateViewHolder inflates a row and wraps it in a LocalViewHolder, and onBindViewHolder hands
 * that holder the item at its position. It has a single row type, so every holder it receives is a
 * LocalViewHolder.
 */
package com.pridatra.mall.loan.funding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatra.mall.R;
import com.pridatra.mall.loan.data.LoanMsHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class LoanFundingHistoryBillAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and never exposed; setItems fills it by copying, so later changes to
     * the caller's list do not reach it.
     */
    List<LoanMsHistoryResponse> items = new ArrayList<>();


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return createLocalViewHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder createLocalViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.loan_ms_bill_list_item, parent, false);
        return new LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LocalViewHolder instances.
        bindLocalViewHolder(((LocalViewHolder)holder), position);
    }

    public void bindLocalViewHolder(@NonNull LocalViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sends no change notification; callers must call notifyDataSetChanged afterwards. A null
     * argument leaves the list empty.
     */
    public void setItems(List<LoanMsHistoryResponse> items) {
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
    }


    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_price)
        TextView tvPrice;
        @BindView(R.id.tv_item_time)
        TextView tvTime;
        @BindView(R.id.tv_item_status)
        TextView tvStatus;

        public LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(LoanMsHistoryResponse item, int position){
            // Positions start at 0, so the first row shows index 1.
            tvIndex.setText(String.valueOf(position + 1));
            tvPrice.setText(String.valueOf(item.amount));
            tvTime.setText(item.repayBillDate);
            tvStatus.setText(item.billStatus);
        }


    }



}
