/*
 * Shows the records of one section, one row each, with repayment progress, goods name, date and
 * formatted amount. Tapping a row opens the installment screen for that record's originating
 * order. replaceItems copies the caller's records into the adapter's own list, and rows are read
 * from that list by position. replaceItems does not notify observers, so the caller must redraw.
 */
package com.pridatra.mall.loan.consume;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.loan.data.LoanConsumeRecordResponse;
import com.pridatra.mall.loan.installment.LoanInstallmentActivity;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期消费记录适配器
 * */
public class LoanConsumeRecordLineAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; it is never null, starts empty and is changed only by replaceItems.
     */
    List<LoanConsumeRecordResponse> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createLocalViewHolder.
        bindItem((LocalViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLocalViewHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder createLocalViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false uses the parent only for layout params and leaves attaching the row to
        // RecyclerView.
        return new LocalViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_consume_item_record_line, parent, false));
    }

    /**
     * isRefresh is ignored: the list is always cleared first, and a null argument leaves the
     * adapter empty.
     */
    public void replaceItems(boolean isRefresh, List<LoanConsumeRecordResponse> response) {
        items.clear();
        if (response != null) {
            items.addAll(response);
        }
    }

    public void bindItem(@NonNull final LocalViewHolder holder, int pos) {
        holder.bind(items.get(pos));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_money)
        TextView mTvMoney;

        LocalViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final LoanConsumeRecordResponse response) {
            // For example, repayNumber 3, loanNumbers 12 and goodsName "Phone" give "[3/12]
            // Phone"; a null field is printed as "null".
            final String title = "[" + response.repayNumber + "/" + response.loanNumbers + "] " + response.goodsName;
            mTvTitle.setText(title);
            mTvDate.setText(response.tranDate);
            mTvMoney.setText(StringUtils.formatMoney(response.payAmt));
            // The listener is set again on every bind and captures this record, so a recycled row
            // opens the order it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    LoanInstallmentActivity.start(itemView.getContext(), response.originOrderId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

}
