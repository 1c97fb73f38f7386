/*
 * RecyclerView adapter for a month's bill rows, with a single view type inflated from
 * loan_bill_item_detail. setItems copies the given list into the adapter's own list, and the
 * caller must call notifyDataSetChanged afterwards. Each bound row forwards taps with its bill to
 * the listener set through setListener.
 */
package com.pridatra.mall.loan.bill;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.loan.data.LoanBillDetailResponse;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanBillDetailAdapter extends RecyclerView.Adapter {

  /**
   * The adapter owns this list; setItems replaces its contents rather than keeping the caller's
   * list.
   */
  List<LoanBillDetailResponse> items = new ArrayList<>();
  private ItemClickListener listener;

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    // Only one view type exists, so every holder reaching this method is a LocalViewHolder.
    bindLocalViewHolder((LocalViewHolder) viewHolder, i);
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    return createLocalViewHolder(viewGroup, i);
  }

  @NonNull public LocalViewHolder createLocalViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_bill_item_detail, parent, false);
    return new LocalViewHolder(view);
  }

  public void bindLocalViewHolder(@NonNull LocalViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  /**
   * Clears before copying, so null or an empty list leaves the adapter empty. The view is not
   * refreshed here.
   */
  public void setItems(List<LoanBillDetailResponse> bills) {
    items.clear();
    if (bills != null) {
      items.addAll(bills);
    }
  }

  interface ItemClickListener {
    void onItemClick(LoanBillDetailResponse item);
  }

  class LocalViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_money) TextView mTvMoney;
    @BindView(R.id.container_right) LinearLayout mContainerRight;

    LocalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final LoanBillDetailResponse item) {
      // The title shows the repayment number over the total count, e.g. repayNumber 3, loanNumbers
      // 12 and goodsName "Phone" give "[3/12] Phone".
      mTvTitle.setText("[" + item.repayNumber + "/" + item.loanNumbers + "] " + item.goodsName);
      mTvDate.setText(item.tranDate);
      mTvMoney.setText(StringUtils.format(item.repayAmt));
      // Rebinding a recycled row replaces its listener, so each tap reports the item currently
      // shown in that row.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          // The listener is read at click time, so a listener set after binding still receives
          // taps, and with none set taps do nothing.
          if (listener != null) {
            listener.onItemClick(item);
          }
          NBSActionInstrumentation.onClickEventExit();
        }
      });
    }
  }
}
