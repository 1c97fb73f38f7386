/*
 * Feeds a RecyclerView with coupon rows: the adapter keeps its own copy of the coupon list,
 * inflates one row layout per holder, and each holder fills text, button style and decoration from
 * one coupon. Taps on a row's button go to a single OnCouponClickListener set by the owner, which
 * receives the bound coupon object itself, so changes made to that object show after the next
 * rebind.
 */
package com.pridatra.mall.shopping.coupon;

import android.graphics.Color;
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
import com.pridatra.mall.model.bean.response.ShoppingCouponListBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCouponAdapter extends RecyclerView.Adapter {
    /**
     * Owned copy filled only through setCoupons; the adapter position indexes into it directly.
     */
    List<ShoppingCouponListBean.CardListBean> coupons = new ArrayList<>();
    private OnCouponClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns LocalViewHolder.
        this.bindViewHolder((LocalViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @NonNull
    public LocalViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so layout params from the item layout apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_item_coupon, parent, false);
        LocalViewHolder holder = new LocalViewHolder(view);
        return holder;
    }

    public void bindViewHolder(@NonNull LocalViewHolder holder, int position) {
        holder.bindCoupon(coupons.get(position));
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Replaces the contents rather than the list reference; null or empty input leaves no rows. It
     * does not notify, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setCoupons(List<ShoppingCouponListBean.CardListBean> coupons) {
        this.coupons.clear();
        if (coupons != null && coupons.size() > 0) {
            this.coupons.addAll(coupons);
        }
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.clickListener = listener;
    }

    interface OnCouponClickListener {
        /**
         * 点击 领取/可用商品 按钮时触发
         *
         * @param coupon 点击的优惠券
         */
        void onCouponClick(ShoppingCouponListBean.CardListBean coupon);
    }

    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_coupon_price)
        TextView mTvCouponPrice;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_mark)
        TextView mTvMark;
        @BindView(R.id.tv_time_range)
        TextView mTvTimeRange;
        @BindView(R.id.tv_btn)
        TextView mTvBtn;
        @BindView(R.id.iv_decoration)
        ImageView mIvDecoration;

        LocalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindCoupon(ShoppingCouponListBean.CardListBean coupon) {
            // Free-shipping coupons show a label instead of a price; otherwise the price is
            // prefixed, so a price of 10 shows as ¥10.
            if (coupon.isFreightFree()) {
                mTvCouponPrice.setText("包邮");
            } else {
                mTvCouponPrice.setText("¥" + coupon.getPrice());
            }
            mTvName.setText(coupon.getName());
            mTvMark.setText(coupon.getRestrictedRemark());
            // Start and end dates are shown as start-end with no spaces.
            mTvTimeRange.setText(coupon.getEffectiveDate() + "-" + coupon.getFailureDate());
            // Only 0 counts as unreceived; any other value gets the received look with the
            // decoration visible.
            if (coupon.getIsReceive() == 0) {
                mTvBtn.setText("立即领取");
                mTvBtn.setBackgroundResource(R.drawable.shopping_btn_coupon_unreceive);
                mTvBtn.setTextColor(Color.WHITE);
                mIvDecoration.setVisibility(View.GONE);
            } else {
                mTvBtn.setText("可用商品");
                mTvBtn.setBackgroundResource(R.drawable.shopping_btn_coupon_receive);
                mTvBtn.setTextColor(Color.parseColor("#E1BC78"));
                mIvDecoration.setVisibility(View.VISIBLE);
            }
            // A fresh listener on every bind captures this coupon, so a recycled holder never
            // reports the coupon it showed before.
            mTvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The listener field is read at click time, so one set after binding still
                    // receives taps; with none set the click is ignored.
                    if (clickListener != null) {
                        clickListener.onCouponClick(coupon);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
