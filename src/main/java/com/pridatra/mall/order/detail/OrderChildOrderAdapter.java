/*
 * Shows the associated child orders in a RecyclerView, one row per entry labelled with its
 * parentName. Tapping a row opens that order's child detail screen, unless its status marks it as
 * deleted. setItems fills the adapter's own list. onBindViewHolder casts every holder to
 * LocalViewHolder, which holds because onCreateViewHolder creates only that type.
 */
package com.pridatra.mall.order.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;
import com.pridatra.mall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderChildOrderAdapter extends  RecyclerView.Adapter {

    protected List<ShoppingDetailResponse.Associated> items = new ArrayList<>();

    /**
     * Copies into the internal list and keeps no reference to the caller's list, and null or empty
     * input leaves the list empty. Nothing here calls notifyDataSetChanged, so a list already on
     * screen changes only once the caller notifies the adapter.
     */
    public void setItems(List<ShoppingDetailResponse.Associated> items) {
        this.items.clear();

        if(items == null || items.size()  <= 0) {
            return;
        }

        this.items.addAll(items);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 获得ViewHolder实例
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_detail_child, parent, false);

        LocalViewHolder target = new LocalViewHolder(view);

        return target;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 进行绑定数据操作
        ((LocalViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Follows the internal list, so it is 0 after setItems(null) or an empty list.
        return items.size();
    }


    static class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_child_order_name)
        TextView mTvChildOrderName;

        /**
         * This field hides the inherited ViewHolder itemView, and the constructor sets it to the
         * same view.
         */
        View itemView;

        LocalViewHolder(View itemView) {
            super(itemView);
            // Binding runs before any bind call, so mTvChildOrderName is set by the time bind
            // reads it.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bind(final ShoppingDetailResponse.Associated item) {
            this.mTvChildOrderName.setText(item.parentName);
            // Each bind sets a new listener over the old one, so a recycled row acts on the item
            // it shows now.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls wrap the handler body as a pair, so both run on
                    // either branch.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Status 99 shows a long toast and does not navigate, and every other status
                    // opens the child detail screen with parentOrderNo.
                    if (item.status == 99) {
                        ToastUtils.showLongToast("此订单已被删除");
                    } else {
                        OrderDetailChildActivity.start(itemView.getContext(), item.parentOrderNo);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


}
