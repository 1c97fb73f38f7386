/*
 * Shows an order's insurance records in a RecyclerView. setItems copies the given list, and each
 * row is inflated from order_detail_service_list. bind maps the status code to a label and decides
 * whether the detail block is visible. It then writes the record's number, times, provider and
 * device fields.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatra.mall.R;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderInsuranceAdapter extends RecyclerView.Adapter {

    /**
     * Owned list, never reassigned; only its contents change in setItems.
     */
    protected List<ShoppingDetailResponse.InsuranceItem> items = new ArrayList<>();

    public OrderInsuranceAdapter() {
    }

    /**
     * Null or empty input clears the rows, and the caller's list is not kept.
     */
    public void setItems(List<ShoppingDetailResponse.InsuranceItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_service_list, parent, false);
        return new LocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LocalViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, because binding needs only the item and the row's own views.
     */
    static class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_insurance_status)
        TextView mTvInsuranceStatus;
        @BindView(R.id.ll_insurance_detail)
        LinearLayout mLlInsuranceDetail;
        @BindView(R.id.tv_phone_no)
        TextView mTvPhoneNo;
        @BindView(R.id.tv_insurance_no)
        TextView mTvInsuranceNo;
        @BindView(R.id.tv_insurance_copy)
        TextView mTvInsuranceCopy;
        @BindView(R.id.tv_insurance_time)
        TextView mTvInsuranceTime;
        @BindView(R.id.tv_insurance_name)
        TextView mTvInsuranceName;
        @BindView(R.id.tv_insurance_start_time)
        TextView mTvInsuranceStartTime;
        @BindView(R.id.tv_insurance_end_time)
        TextView mTvInsuranceEndTime;

        LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Status "1" and "3" show the detail block, "0" and "2" hide it. Because the literal comes
         * first, a null status matches nothing without throwing. Any other value leaves the label
         * and visibility as a recycled row last had them.
         */
        public void bind(ShoppingDetailResponse.InsuranceItem insuranceItem) {
            //"insuredStatus":"状态(0:待投保，1:已投保，2:已退保，3:已换保)",
            if ("0".equals(insuranceItem.insuredStatus)) {
                mTvInsuranceStatus.setText("待投保");
                mLlInsuranceDetail.setVisibility(View.GONE);

            } else if ("1".equals(insuranceItem.insuredStatus)) {
                mTvInsuranceStatus.setText("已投保");
                mLlInsuranceDetail.setVisibility(View.VISIBLE);

            } else if ("2".equals(insuranceItem.insuredStatus)) {
                mTvInsuranceStatus.setText("已退保");
                mLlInsuranceDetail.setVisibility(View.GONE);

            } else if ("3".equals(insuranceItem.insuredStatus)) {
                mTvInsuranceStatus.setText("已换保");
                mLlInsuranceDetail.setVisibility(View.VISIBLE);
            }
            // These fields are written for every status, even while the detail block is hidden.
            // The phone number view shows the item's imei. mTvInsuranceCopy is not written here.
            mTvPhoneNo.setText(insuranceItem.imei);
            mTvInsuranceNo.setText(insuranceItem.insuredNo);
            mTvInsuranceTime.setText(insuranceItem.insuredTime);
            mTvInsuranceName.setText(insuranceItem.serviceProviders);
            mTvInsuranceStartTime.setText(insuranceItem.insuredStartTime);
            mTvInsuranceEndTime.setText(insuranceItem.insuredEndTime);
        }
    }
}
