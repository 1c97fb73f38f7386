/*
 * Shows a list of checkout extra services as rows with a title and a subtitle; tapping a title
 * opens that service's feeUrl in CustomWebViewActivity. replaceData swaps the backing list, and
 * onCreateViewHolder inflates one row layout per holder. onBindViewHolder then hands the item at
 * each position to LocalViewHolder.bindData. The holder's two TextView fields are filled by
 * ButterKnife when the holder is constructed.
 */
package com.pridatra.mall.order.detail;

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
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderExtraServiceAdapter extends RecyclerView.Adapter {
    /**
     * This list is never null and starts empty, so getItemCount returns 0 until data is supplied.
     */
    protected List<CheckOutBean.ExtraService> extraServices = new ArrayList<>();

    /**
     * The contents are replaced, not the list itself. Null or empty input leaves the list empty,
     * and the caller's list is not kept, only its current elements.
     */
    public void replaceData(List<CheckOutBean.ExtraService> data) {
        extraServices.clear();
        if (data != null && data.size() > 0) {
            extraServices.addAll(data);
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_item_order_extra_service, parent, false);
        return new LocalViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns LocalViewHolder.
        LocalViewHolder viewHolder = (LocalViewHolder) holder;
        viewHolder.bindData(extraServices.get(position), position);
    }

    @Override public int getItemCount() {
        return extraServices.size();
    }

    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_service_title) TextView mTvTitle;
        @BindView(R.id.tv_item_service_subtitle) TextView mTvSubTitle;

        LocalViewHolder(View itemView) {
            super(itemView);
            // This fills mTvTitle and mTvSubTitle through the holder's binding class before any
            // bindData call uses them.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final CheckOutBean.ExtraService extraService, int position) {
            mTvTitle.setText(extraService.feeName);
            // A new listener is set on every bind, replacing the previous one. A recycled row
            // therefore opens the URL of the item it now shows, not the one it showed before.
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    CustomWebViewActivity.start(mTvTitle.getContext(), extraService.feeUrl, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Null or empty tips becomes an empty subtitle, which also clears any text left over
            // when the row was recycled.
            String subtitle = "";
            if (!TextUtils.isEmpty(extraService.tips)) {
                subtitle = extraService.tips;
            }
            mTvSubTitle.setText(subtitle);
        }
    }
}
