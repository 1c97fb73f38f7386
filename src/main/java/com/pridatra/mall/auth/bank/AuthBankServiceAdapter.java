/*
 * Lists service items from the bank init data, each row showing a title, a toggle icon for its
 * isSelected flag and a detail icon. The detail icon opens the item's url in a web view. The
 * adapter keeps its own list, but the item objects are shared with whoever supplied them, so a
 * toggle changes those objects too. getItems exposes the live list for reading the choices back.
 */
package com.pridatra.mall.auth.bank;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.data.AuthBankInitResponse;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class AuthBankServiceAdapter extends RecyclerView.Adapter {
    private List<AuthBankInitResponse.ServiceItem> items = new ArrayList<>();

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindLocalViewHolder((LocalViewHolder) holder, position);
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same service layout.
        return createLocalViewHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder createLocalViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_bank_item_service, parent, false);
        return new LocalViewHolder(v);
    }

    public void bindLocalViewHolder(@NonNull LocalViewHolder holder, final int position) {
        holder.bindItem(items.get(position), position);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AuthBankInitResponse.ServiceItem> items) {
        // Copies the given items instead of keeping the caller's list; a null argument leaves the
        // adapter empty.
        this.items.clear();
        if (items == null) return;

        this.items.addAll(items);
    }

    public List<AuthBankInitResponse.ServiceItem> getItems() {
        return items;
    }

    /**
     * Non-static so row clicks can call the enclosing adapter's notifyDataSetChanged.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_select)
        ImageView mIvItemSelect;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_more)
        ImageView mIvMore;

        LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final AuthBankInitResponse.ServiceItem item, int pos) {
            mTvTitle.setText(item.title);
            // Only the exact string "1" counts as selected; null, "0" or any other value shows the
            // unselected icon.
            if ("1".equals(item.isSelected)) {
                mIvItemSelect.setImageResource(R.drawable.checkout_checkbox_cycle_select);
            } else {
                mIvItemSelect.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
            }
            mIvItemSelect.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Flips between "1" and "0" on the shared item, turning any value other than
                    // "1" into "1", then rebinds every row.
                    if ("1".equals(item.isSelected)) {
                        item.isSelected = "0";
                    } else {
                        item.isSelected = "1";
                    }
                    notifyDataSetChanged();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    CustomWebViewActivity.start(mIvMore.getContext(), item.url, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
