/*
 * Reuses RepaymentAdapter's items and RepaymentViewHolder with the shopping_item_repayment layout,
 * and caps the visible rows at three until setLimitItems(false) is called.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatra.mall.R;
import com.pridatra.mall.checkout.mall.entrance.RepaymentAdapter;
import com.pridatra.mall.checkout.mall.entrance.RepaymentAdapter.RepaymentViewHolder;

public class OrderRepaymentAdapter extends RepaymentAdapter {

    private boolean limitItems = true;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_item_repayment, parent, false);
        return new RepaymentViewHolder(view);
    }

    // Shows at most three items while the list is collapsed
    @Override
    public int getItemCount() {
        // With 5 items the count is 3 while limitItems is true and 5 once it is false; lists of 3
        // or fewer always show in full.
        if (items.size() <= 3) {
            return items.size();
        } else if (limitItems) {
            return 3;
        } else {
            return items.size();
        }
    }

    /**
     * RecyclerView reads getItemCount only after a change notification, so callers need to notify
     * the adapter after toggling the limit.
     */
    public void setLimitItems(boolean limitItems) {
        this.limitItems = limitItems;
    }
}
