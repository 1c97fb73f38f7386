/*
 * Feeds repayment plan rows to a RecyclerView. setCalculates copies the schedule into the
 * adapter's own list, and getItemCount reports its size. Each row is inflated by
 * createPlanViewHolder and filled by PlanViewHolder.bind. There is a single view type, so the
 * generic callbacks hand straight off to the typed helpers.
 */
package com.pridatra.mall.loan.cash.plan;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatra.mall.R;
import com.pridatra.mall.loan.data.LoanRepaymentPlanResponse;

import java.util.ArrayList;
import java.util.List;

public class LoanRepaymentPlanAdapter extends RecyclerView.Adapter {

    List<LoanRepaymentPlanResponse.Calculate> calculates = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders built by
        // createPlanViewHolder.
        bindPlanViewHolder((PlanViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    @NonNull 
    public PlanViewHolder createPlanViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.loan_repayment_plan_item, parent, false);
        return new PlanViewHolder(inflate);
    }

    public void bindPlanViewHolder(@NonNull PlanViewHolder holder, int position) {
        holder.bind(calculates.get(position), position);
    }

    @Override
    public int getItemCount() {
        return calculates.size();
    }

    public void setCalculates(List<LoanRepaymentPlanResponse.Calculate> calculates) {
        // Clearing first makes each call replace the rows rather than append to them; the caller
        // must then notify the adapter.
        this.calculates.clear();
        if (calculates != null) {
            this.calculates.addAll(calculates);
        }
    }

    class PlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_plan_index)
        TextView mTvPlanIndex;
        @BindView(R.id.tv_plan_amount)
        TextView mTvPlanAmount;
        @BindView(R.id.tv_plan_info)
        TextView mTvPlanInfo;
        @BindView(R.id.tv_plan_time)
        TextView mTvPlanTime;

        PlanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(LoanRepaymentPlanResponse.Calculate calculate, int i) {
            // Rows are numbered from 1, so position 0 shows "1".
            mTvPlanIndex.setText(String.valueOf(i + 1));
            mTvPlanAmount.setText(calculate.repayment);
            mTvPlanTime.setText(calculate.date);
        }
    }
}
