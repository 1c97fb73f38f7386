/*
 * Renders the repayment schedule as one row per RepayListBean. The activity hands a list to
 * setItems, which copies it into items. RecyclerView then calls getItemCount, onCreateViewHolder
 * and onBindViewHolder to build the rows. Every holder is a LocalViewHolder, so the cast in
 * onBindViewHolder holds. Each row's styling depends only on the bean's status.
 */
package com.pridatra.mall.loan.installment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatra.mall.R;
import com.pridatra.mall.loan.data.LoanInstallmentResponse;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanInstallmentAdapter extends RecyclerView.Adapter {
  /**
   * Owned by the adapter: setItems replaces its contents rather than keeping the caller's list.
   */
  List<LoanInstallmentResponse.RepayListBean> items = new ArrayList<>();

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindLocalViewHolder((LocalViewHolder) holder, position);
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createLocalViewHolder(parent, viewType);
  }

  @NonNull public LocalViewHolder createLocalViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches item views itself.
    View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_installment_item, parent, false);
    return new LocalViewHolder(itemView);
  }

  public void bindLocalViewHolder(@NonNull LocalViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  class LocalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_month) TextView mTvMonth;
    @BindView(R.id.tv_money) TextView mTvMoney;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_overdue) TextView mTvOverdue;

    LocalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Status picks one of three stylings. Status 2 uses loan_installment_bg_paid with #A8A8A8 text
     * and hides mTvOverdue. Status 1 uses the unpaid background with #363636 text and shows it.
     * Any other value uses the unpaid background with #363636 text and hides it. Each branch sets
     * the background, both text colours and the label's visibility, because holders are recycled
     * and would otherwise keep the previous row's styling.
     */
    public void bind(LoanInstallmentResponse.RepayListBean bean) {
      mTvMoney.setText(StringUtils.formatMoney(bean.repayTotalAmount));
      if (bean.status == 1) mTvOverdue.setVisibility(View.VISIBLE);
      else mTvOverdue.setVisibility(View.GONE);
      // For example, loanNumber 3 shows as "3期".
      mTvMonth.setText(bean.loanNumber + "期");
      mTvDate.setText(bean.repayDate);
      if (bean.status == 2) {
        mTvMonth.setBackgroundResource(R.drawable.loan_installment_bg_paid);
        mTvDate.setTextColor(Color.parseColor("#A8A8A8"));
        mTvMoney.setTextColor(Color.parseColor("#A8A8A8"));
        // INVISIBLE, unlike GONE, keeps the label's space in the row layout.
        mTvOverdue.setVisibility(View.INVISIBLE);
      } else if (bean.status == 1) {
        mTvMonth.setBackgroundResource(R.drawable.loan_installment_bg_unpaid);
        mTvDate.setTextColor(Color.parseColor("#363636"));
        mTvMoney.setTextColor(Color.parseColor("#363636"));
        mTvOverdue.setVisibility(View.VISIBLE);
      } else {
        mTvMonth.setBackgroundResource(R.drawable.loan_installment_bg_unpaid);
        mTvDate.setTextColor(Color.parseColor("#363636"));
        mTvMoney.setTextColor(Color.parseColor("#363636"));
        mTvOverdue.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Does not notify RecyclerView, so the caller must. A null list leaves items empty.
   */
  public void setItems(List<LoanInstallmentResponse.RepayListBean> repayList) {
    items.clear();
    if (repayList != null) items.addAll(repayList);
  }
}
