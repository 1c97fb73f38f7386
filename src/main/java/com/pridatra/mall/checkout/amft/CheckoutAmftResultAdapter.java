/*
 * Shows a list of strings as numbered rows. Each row inflates checkout_amf_item_result, and its
 * holder writes the 1-based position and the message at that position. The adapter owns its list:
 * setMessages clears it and copies the given items in, and null or an empty list just leaves it
 * empty. setMessages does not notify the RecyclerView, so the caller must refresh after it.
 */
package com.pridatra.mall.checkout.amft;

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

public class CheckoutAmftResultAdapter extends RecyclerView.Adapter {

    List<String> messages = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createLocalViewHolder, so the cast always holds.
        bindLocalViewHolder((LocalViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createLocalViewHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder createLocalViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_amf_item_result, parent, false);
        return new LocalViewHolder(view);
    }

    public void bindLocalViewHolder(@NonNull LocalViewHolder holder, int position) {
        holder.bind(position, messages);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void setMessages(List<String> items) {
        messages.clear();
        // Null or empty input leaves the list empty, and getItemCount then returns 0.
        if (items != null && items.size() > 0) {
            messages.addAll(items);
        }
    }

    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.tv_msg)
        TextView mTvMsg;

        LocalViewHolder(View itemView) {
            super(itemView);
            // Binds mTvNumber and mTvMsg from the row view once, when the holder is created.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position, List<String> msgList) {
            // Numbers are 1-based, so position 0 shows "1" and the fifth notice shows "5".
            mTvNumber.setText(String.valueOf(position + 1));
            mTvMsg.setText(msgList.get(position));
        }
    }
}
