/*
 * Shows installment term choices as tappable rows, highlights the row whose term equals the
 * current selection, and reports taps on other terms to a listener. The caller fills the list with
 * setItems and registers a listener with setListener. The caller must also call setSelectedItem
 * before any row binds, because binding reads the selected term. A tap does not move the highlight
 * by itself; the caller passes the new choice back through setSelectedItem and then refreshes the
 * list.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;

import java.util.ArrayList;
import java.util.List;

public class InstallmentAdapter extends RecyclerView.Adapter {
    List<CheckOutBean.InstallmentItem> items = new ArrayList<>();
    /**
     * Matched by term value, not by reference, so any item with the same term counts as selected.
     */
    private CheckOutBean.InstallmentItem selectedItem;
    private OnInstallmentSelectListener listener;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_item_installment, parent, false);
        return new InstallmentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CheckOutBean.InstallmentItem item = items.get(position);
        InstallmentViewHolder installmentViewHolder = (InstallmentViewHolder) holder;
        installmentViewHolder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class InstallmentViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView marketingView;

        public InstallmentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_installment_title);
            marketingView = itemView.findViewById(R.id.tv_item_installment_marketing);
        }

        public void bind(final CheckOutBean.InstallmentItem item) {
            // Example: with selectedItem.term 6, the term 6 row gets the selected background and
            // gold text, while terms 3 and 12 get the normal style. Both branches set the style,
            // so a recycled row loses an old highlight.
            if (item.term == selectedItem.term) {
                titleView.setBackgroundResource(R.drawable.checkout_bg_installment_item_selelct);
                titleView.setTextColor(Color.parseColor("#D09E54"));
            } else {
                titleView.setBackgroundResource(R.drawable.checkout_bg_installment_item_nor);
                titleView.setTextColor(Color.parseColor("#363636"));
            }
            // A term of 12 renders as "12期".
            titleView.setText(item.term + "期");
            // Hides the marketing line when termMsg is null or empty, so a recycled row does not
            // keep a previous item's text.
            if (TextUtils.isEmpty(item.termMsg)) {
                marketingView.setVisibility(View.GONE);
            } else {
                marketingView.setVisibility(View.VISIBLE);
                marketingView.setText(item.termMsg);
            }
            // The adapter's listener field is read at click time, so a listener set after binding
            // still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Clicking the already selected term does nothing
                    if (selectedItem.term == item.term) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (listener != null) {
                        listener.onInstallmentSelected(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Clears first, so null or an empty list leaves the adapter empty. The RecyclerView redraws
     * only after the adapter is notified of the change.
     */
    public void setItems(List<CheckOutBean.InstallmentItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    public void setSelectedItem(CheckOutBean.InstallmentItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setListener(OnInstallmentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped item, and only for a term different from the current selection.
     */
    public interface OnInstallmentSelectListener {
        void onInstallmentSelected(CheckOutBean.InstallmentItem item);
    }
}
