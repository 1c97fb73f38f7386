/*
 * Shows a flat list of refund records, one row each with the goods name, the date and the
 * formatted amount, and opens the refund detail screen when a row is tapped. Rows come from the
 * records list, which updateRecords() replaces or extends. The adapter does not notify itself, so
 * the caller must refresh the view after an update.
 */
package com.pridatra.mall.loan.refund;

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
import com.pridatra.mall.loan.data.LoanRefundRecordResponse;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanRefundRecordLineAdapter extends RecyclerView.Adapter {

    /**
     * Backs every position. It is never null, because updateRecords() only clears it or appends to
     * it.
     */
    List<LoanRefundRecordResponse> records = new ArrayList<>();

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLocalViewHolder(parent, viewType);
    }

    @NonNull
    public LoanRefundRecordLineAdapter.LocalViewHolder createLocalViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot=false lets the RecyclerView attach the row itself while the
        // row still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_refund_item_record, parent, false);
        return new LoanRefundRecordLineAdapter.LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindLocalViewHolder((LoanRefundRecordLineAdapter.LocalViewHolder) holder, position);
    }

    public void bindLocalViewHolder(@NonNull LoanRefundRecordLineAdapter.LocalViewHolder holder, int position) {
        // position must be within records; an index outside it throws.
        holder.bind(position, records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;

        LocalViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three TextView fields from the row view, and they are non-null
            // only after this call.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position, final com.pridatra.mall.loan.data.LoanRefundRecordResponse record) {
            mTvTitle.setText(record.goodsName);
            mTvDate.setText(record.refundDate);
            mTvMoney.setText(StringUtils.formatAmount(record.refundAmt));
            // Each bind sets a new listener that replaces the one for the row's previous record,
            // so a recycled row opens the record it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The id is passed as a String because the detail screen reads its extra with
                    // getStringExtra.
                    LoanRefundDetailActivity.start(itemView.getContext(), String.valueOf(record.refundId));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * With refresh=true the list is cleared before adding: [a,b] followed by
     * updateRecords(true,[c]) gives [c], while refresh=false gives [a,b,c]. A null list only has
     * the clearing effect.
     */
    public void updateRecords(boolean refresh, List<LoanRefundRecordResponse> records) {
        if (refresh) {
            this.records.clear();
        }
        if (records != null) {
            this.records.addAll(records);
        }
    }
}
