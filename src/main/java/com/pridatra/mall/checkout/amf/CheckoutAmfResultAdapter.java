/*
 * Displays a list of strings as numbered rows in a RecyclerView. setItems copies entries into an
 * internal list that the adapter owns. Each row inflates one layout, and its holder writes a
 * one-based number beside the text.
 */
package com.pridatra.mall.checkout.amf;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatra.mall.R;

import java.util.ArrayList;
import java.util.List;

public class CheckoutAmfResultAdapter extends RecyclerView.Adapter {

    /**
     * Never null; setItems replaces its contents rather than the reference.
     */
    List<String> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((LocalViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_amf_item_result, parent, false);
        return new LocalViewHolder(v);
    }

    public void bindItemHolder(@NonNull LocalViewHolder holder, int position) {
        holder.bind(position, this.items);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        // Null or empty input leaves the list cleared; callers must notify the adapter themselves.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.tv_msg)
        TextView mTvMsg;

        LocalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position, List<String> items) {
            // Numbering is one-based: position 0 shows "1" and position 2 shows "3".
            mTvNumber.setText(String.valueOf(position + 1));
            mTvMsg.setText(items.get(position));
        }
    }
}
