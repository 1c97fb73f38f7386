/*
 * Feeds a yearly list of bills into a RecyclerView. Each row shows the month, the total amount and
 * the paid or unpaid state. Tapping a row opens the month screen for that bill's year and month.
 * The adapter keeps its own copy of the bills, which setBills replaces; callers must notify the
 * adapter afterwards.
 */
package com.pridatra.mall.loan.bill;

import android.graphics.Color;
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
import com.pridatra.mall.loan.data.LoanBillYearResponse;
import com.pridatra.mall.utils.PairParser;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanBillYearAdapter extends RecyclerView.Adapter {


    /**
     * This list is never null. setBills clears it and refills it, so the caller's list is copied
     * and not shared.
     */
    List<LoanBillYearResponse.BillListBean> bills = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds LocalViewHolder instances
        // through createHolder.
        bindHolder((LocalViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_bill_item_year, parent, false);
        return new LocalViewHolder(itemView);
    }

    public void bindHolder(@NonNull LocalViewHolder holder, int position) {
        holder.bind(position, bills.get(position));
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * A null argument leaves the list empty. This method does not notify observers, so the caller
     * must do it.
     */
    public void setBills(List<LoanBillYearResponse.BillListBean> bills) {
        this.bills.clear();
        if (bills != null) {
            this.bills.addAll(bills);
        }
    }

    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView mTvMonth;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_loan_remain)
        TextView mTvLoanRemain;
        @BindView(R.id.tv_state)
        TextView mTvState;


        LocalViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from this row's view through the
            // generated binding class.
            ButterKnife.bind(this,itemView);
        }

        public void bind(int position, final LoanBillYearResponse.BillListBean bill) {

            // The month label uses the second number parsed from repayDate, and the click below
            // uses the first number as the year.
            mTvMonth.setText(PairParser.parseSecondNumber(bill.repayDate) + "月");
            mTvMoney.setText(StringUtils.formatAmount(bill.totalAmt));


            // The listener is set again on every bind, so a recycled row opens the bill it
            // currently shows, not the one it first held.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    LoanBillMonthActivity.start(mTvLoanRemain.getContext(), PairParser.parseFirstNumber(bill.repayDate), PairParser.parseSecondNumber(bill.repayDate));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Only status "2" is treated as paid. Null, empty or any other value takes the unpaid
            // branch.
            if(!TextUtils.isEmpty(bill.status) && "2".equals(bill.status)){
                mTvMonth.setBackgroundResource(R.drawable.loan_installment_bg_paid);
                mTvMoney.setTextColor(Color.parseColor("#868686"));
                mTvState.setTextColor(Color.parseColor("#868686"));
                mTvState.setText("已还清");
                // INVISIBLE rather than GONE keeps the row layout the same size for paid and
                // unpaid bills.
                mTvLoanRemain.setVisibility(View.INVISIBLE);
            }else{
                mTvMonth.setBackgroundResource(R.drawable.loan_installment_bg_unpaid);
                mTvMoney.setTextColor(Color.parseColor("#363636"));
                mTvState.setTextColor(Color.parseColor("#363636"));
                mTvState.setText("未还清");
                mTvLoanRemain.setVisibility(View.VISIBLE);
                // Both branches set every styled view, so recycled rows never keep the colours or
                // visibility of the previous bill.
                mTvLoanRemain.setText("(剩余"+ StringUtils.formatAmount(bill.repayAmt)+"待还）");
            }
        }
    }
}
