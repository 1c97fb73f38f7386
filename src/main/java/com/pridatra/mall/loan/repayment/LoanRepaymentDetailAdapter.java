/*
 * Backs the repayment detail list. setItems() copies a list of RepayDetailsBean into items, and
 * each row inflates loan_repayment_item_detail to show a 1-based index, the goods name and the
 * formatted amount. Tapping a row passes that row's bean to the listener given to setListener().
 * The adapter does not notify after setItems(), so the caller must call notifyDataSetChanged().
 */
package com.pridatra.mall.loan.repayment;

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
import com.pridatra.mall.loan.data.LoanRepaymentDetailResponse;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanRepaymentDetailAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list; setItems() copies into it, so later changes to the caller's list do
     * not reach the adapter.
     */
    List<LoanRepaymentDetailResponse.RepayDetailsBean> items = new ArrayList<>();
    OnRepayDetailClickListener listener;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder() only ever returns a LocalViewHolder.
        bindHolder((LocalViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: RecyclerView attaches the row itself, while parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_repayment_item_detail, parent, false);
        return new LocalViewHolder(view);
    }

    public void bindHolder(@NonNull LocalViewHolder holder, int position) {
        holder.bindItem(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<LoanRepaymentDetailResponse.RepayDetailsBean> repayDetails) {
        // Clear-then-add makes this a full replace; a null list leaves zero rows rather than
        // keeping the old ones.
        items.clear();
        if (repayDetails != null) {
            items.addAll(repayDetails);
        }
    }

    public void setListener(OnRepayDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Not static, so the click handler reads the adapter's current listener at tap time.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_info)
        TextView mTvInfo;
        @BindView(R.id.tv_money)
        TextView mTvMoney;

        LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindItem(int position, LoanRepaymentDetailResponse.RepayDetailsBean repayDetail) {
            // The index is 1-based: position 0 with goods name "A" shows "1 A".
            mTvInfo.setText((position+1) + " " + repayDetail.goodsName);
            mTvMoney.setText(StringUtils.formatMoney(repayDetail.repayAmt));
            // A new listener is set on every bind, replacing the one from the row's previous use,
            // and captures this row's bean.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Without a listener, the tap is recorded by the NBS hooks and otherwise
                    // ignored.
                    if (listener != null) {
                        listener.onRepayDetailClick(repayDetail);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    public interface OnRepayDetailClickListener {
        void onRepayDetailClick(LoanRepaymentDetailResponse.RepayDetailsBean bean);
    }
}
