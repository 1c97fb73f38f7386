/*
 * Adapter over a list of extra services that inflates shopping_screen_insurance_item for each row.
 * bind receives the item and its position but writes nothing, so rows show only what the layout
 * defines.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;

import java.util.List;

public class OrderScreenInsuranceAdapter extends RecyclerView.Adapter {
    /**
     * Not assigned by any member here; getItemCount reads its size, so it must be set before the
     * RecyclerView queries the count.
     */
    protected List<CheckOutBean.ExtraService> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_screen_insurance_item, parent, false);
        return new LocalViewHolder(view);
    }

    /**
     * Passes the position along with the item, although bind does not use either.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LocalViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_insurance_no)
        TextView mTvInsuranceNo;
        @BindView(R.id.tv_phone_no)
        TextView mTvPhoneNo;
        @BindView(R.id.tv_insurance_name)
        TextView mTvInsuranceName;
        @BindView(R.id.tv_insurance_start_time)
        TextView mTvInsuranceStartTime;
        @BindView(R.id.tv_insurance_end_time)
        TextView mTvInsuranceEndTime;
        @BindView(R.id.tv_insurance_copy)
        TextView mTvInsuranceCopy;
        @BindView(R.id.tv_insurance_time)
        TextView mTvInsuranceTime;

        public void bind(CheckOutBean.ExtraService extraService, int position) {
        }

        protected LocalViewHolder() {
            super(null);
        }

        LocalViewHolder(View itemView) {
            super(itemView);
        }
    }
}
