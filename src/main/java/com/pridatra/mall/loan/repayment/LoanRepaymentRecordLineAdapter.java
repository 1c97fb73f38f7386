/*
 * Backs a list of repayment records. updateItems() either replaces or appends rows, and each row
 * inflates loan_repayment_item_line to show the type, date, formatted amount and status. Tapping a
 * row opens LoanRepaymentDetailActivity with that record's repayFlowId. formatRepayType() maps
 * each listed type code to its own result, and formatStatus() does the same for status codes; any
 * other non-empty code is shown unchanged. Like the detail adapter, updateItems() does not notify,
 * so the caller must.
 */
package com.pridatra.mall.loan.repayment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.loan.data.LoanRepaymentRecordResponse;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanRepaymentRecordLineAdapter extends RecyclerView.Adapter {
    List<LoanRepaymentRecordResponse> items = new ArrayList<>();
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder() is the only source of holders.
        bindHolder((LocalViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_repayment_item_line, parent, false);
        return new LocalViewHolder(view);
    }

    public void bindHolder(@NonNull LocalViewHolder holder, int position) {
        holder.bindItem(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Refresh replaces and load-more appends. A 10-row refresh followed by a 10-row page gives 20
     * rows, and a refresh with null gives 0 rows.
     */
    public void updateItems(boolean isRefresh, List<LoanRepaymentRecordResponse> response) {
        if (isRefresh) {
            items.clear();
        }

        if (response != null) {
            items.addAll(response);
        }
    }

    /**
     * Inner, not static, so bindItem() can call the adapter's formatStatus().
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_repay_style)
        TextView mTvRepayStyle;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_state)
        TextView mTvState;

        LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindItem(int position, LoanRepaymentRecordResponse response) {
            mTvRepayStyle.setText(formatRepayType(response.repayType));
            mTvDate.setText(response.repayTime);
            mTvMoney.setText(StringUtils.formatMoney(response.repayAmt));
            mTvState.setText(formatStatus(response.status));
            // A new listener on every bind replaces the one left from the row's earlier use and
            // captures this record.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The row's own context starts the detail screen, so the adapter needs no
                    // activity reference.
                    LoanRepaymentDetailActivity.start(itemView.getContext(), response.repayFlowId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }


        private String formatRepayType(String repayType) {
            // Null or empty codes return early, which also keeps null out of the String switch,
            // where it would throw.
            if (TextUtils.isEmpty(repayType)) {
                return "";
            }
            String result;
            switch (repayType) {
                case "1":
                    result = "";
                    break;
                case "2":
                    result = "";
                    break;
                default:
                    // Unlisted codes pass through as they are: "3" is shown as "3".
                    result = repayType;
                    break;
            }
            return result;
        }
    }

    /**
     * Kept on the adapter rather than the holder; the same null-or-empty guard protects the
     * switch.
     */
    private String formatStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        String result;
        switch (status) {
            case "0":
                result = "";
                break;
            case "1":
                result = "";
                break;
            case "2":
                result = "";
                break;
            default:
                // Any status outside "0", "1" and "2" is shown unchanged.
                result = status;
                break;
        }
        return result;
    }
}
