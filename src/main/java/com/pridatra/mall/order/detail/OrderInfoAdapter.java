/*
 * Shows the sku rows of an order in a RecyclerView. setItems copies the caller's list into an
 * owned list. Each row is inflated from shopping_view_info, and ButterKnife fills its fields. bind
 * then writes the image, name, price, quantity and spec labels for one sku. Tapping a row opens
 * ShoppingDetailActivity with that sku's code, using the adapter's context.
 */
package com.pridatra.mall.order.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.OrderDetailResponse;
import com.pridatra.mall.shopping.detail.ShoppingDetailActivity;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ImageUtils;
import com.pridatra.mall.utils.ScreenUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品信息
 */

public class OrderInfoAdapter extends RecyclerView.Adapter {

    /**
     * Owned list that is never reassigned; setItems copies into it rather than keeping the
     * caller's reference.
     */
    protected List<OrderDetailResponse.SkuInfoBean> items = new ArrayList<>();

    /**
     * Used to create the spec TextViews and to start the detail activity on click.
     */
    protected Context context;

    public OrderInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so passing null or an empty list leaves the adapter empty. Nothing here
     * notifies the RecyclerView of the change.
     */
    public void setItems(List<OrderDetailResponse.SkuInfoBean> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_view_info, parent, false);
        return new LocalViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only creates LocalViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LocalViewHolder) holder).bind(items.get(position), context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, so the click handler can reach OrderInfoAdapter.this.context.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.confirm_order_skuinfo_icon)
        ImageView mIvSkuinfoIcon;
        @BindView(R.id.confirm_order_skuinfo_name)
        TextView mTvSkuinfoName;
        @BindView(R.id.confirm_order_skuinfo_specs)
        FlowLayout mFlShkuinfoSpecs;
        @BindView(R.id.confirm_order_skuinfo_price)
        TextView mTvSkuinfoPrice;
        @BindView(R.id.confirm_order_skuinfo_quantity)
        TextView mTvSkuninfoQuantity;


        LocalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Image, name and price are reset to defaults when their strings are empty. Quantity is always
         * written, e.g. 2 shows "× 2".
         */
        public void bind(final OrderDetailResponse.SkuInfoBean sku, Context context) {
            // The image path is srcIp + "/" + src, e.g. srcIp "a" and src "b.jpg" give "a/b.jpg".
            // Both parts must be non-empty, otherwise null is passed and only the placeholder
            // shows.
            if ((StringUtils.isNotEmpty(sku.src)) && StringUtils.isNotEmpty(sku.srcIp)) {
                ImageUtils.displayImageWithPlaceholder(sku.srcIp + "/" + sku.src, R.drawable.default_img_240_240, this.mIvSkuinfoIcon);
            } else {
                ImageUtils.displayImageWithPlaceholder(null, R.drawable.default_img_240_240, this.mIvSkuinfoIcon);
            }
            if (StringUtils.isNotEmpty(sku.name)) {
                this.mTvSkuinfoName.setText(StringUtils.formatText(sku.name));
            } else {
                this.mTvSkuinfoName.setText("");
            }
            // The formatted price gets the "¥ " prefix, e.g. a salePrice that formats to 99.00
            // shows "¥ 99.00".
            if (StringUtils.isNotEmpty(sku.salePrice)) {
                this.mTvSkuinfoPrice.setText("¥ " + StringUtils.formatPrice(sku.salePrice));
            } else {
                this.mTvSkuinfoPrice.setText("");
            }
            this.mTvSkuninfoQuantity.setText("× " + sku.quantity);

            // Holders are recycled, so the previous sku's spec labels must be removed or they
            // would pile up.
            this.mFlShkuinfoSpecs.removeAllViews();
            if (AppUtils.isNotEmpty(sku.goodsSpecs)) {
                for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean esgoodsSpecsBean : sku.goodsSpecs) {
                    TextView specView = new TextView(context);
                    // Each spec becomes one label "alias : value", e.g. "Color : Red".
                    specView.setText(esgoodsSpecsBean.specAlias + " : " + esgoodsSpecsBean.specValue);
                    styleSpecView(specView);
                    this.mFlShkuinfoSpecs.addView(specView);
                }
            }

            // Each bind sets a new listener that replaces the old one. It captures this bind's
            // final sku, so a recycled row opens the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the click for the instrumentation agent.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    ShoppingDetailActivity.start(OrderInfoAdapter.this.context, sku.skuCode);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Spec labels get a 6dp right margin to space them in the flow layout, a 3dp right
         * padding, centered gray text and a 12sp size.
         */
        private void styleSpecView(TextView textView) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ScreenUtils.dp2px(6.0F), 0);
            textView.setLayoutParams(params);
            textView.setPadding(0, 0, ScreenUtils.dp2px(3.0F), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textView.getContext().getResources().
                    getColor(R.color.color_777777));
            textView.setTextSize(12f);
        }
    }
}
