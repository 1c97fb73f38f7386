/*
 * Shows pay-type options in a RecyclerView, each row with an icon, a title and a selection mark,
 * and reports taps through a listener. setItems and setSelectedItem only change state, so callers
 * must call notifyDataSetChanged themselves, as the activity does. A tap does not change the
 * selection here; the listener's owner must call setSelectedItem.
 */
package com.pridatra.mall.checkout.mall.downpayment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class DownPaymentAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list: setItems copies entries in, so later changes to the caller's list
     * are not seen.
     */
    List<CheckOutBean.DownPaymentPayTypeItem> items = new ArrayList<>();
    private CheckOutBean.DownPaymentPayTypeItem selectedItem = null;
    private OnItemClickListener                itemClickListener;

    public void setItems(List<CheckOutBean.DownPaymentPayTypeItem> items) {
        this.items.clear();
        // A null or empty argument leaves the list cleared.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * Every row uses one layout, and viewType is ignored.
     */
    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                                     .inflate(R.layout.checkout_item_settlement, parent, false);
        return new PayTypeViewHolder(inflate);
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayTypeViewHolder viewHolder = (PayTypeViewHolder) holder;
        // The cast holds because onCreateViewHolder only ever creates PayTypeViewHolder.
        viewHolder.bind(items.get(position));
    }

    @Override public int getItemCount() {
        return items.size();
    }

    public void setSelectedItem(CheckOutBean.DownPaymentPayTypeItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CheckOutBean.DownPaymentPayTypeItem bean);
    }

    private class PayTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView   icon;
        TextView    titleView;
        ImageView   selectIcon;

        PayTypeViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.tv_item_settlement_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_settlement_title);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_item_settlement_select);
        }

        void bind(final CheckOutBean.DownPaymentPayTypeItem item) {
            int iconId = 0;
            String title = null;
            // downPaymentPayType must not be null, because a switch on a null String throws.
            switch (item.downPaymentPayType) {
                case "JDPAY_APP":
                    iconId = R.drawable.checkout_icon_settlement_jd;
                    title = item.downPaymentName;
                    break;
                case "WXPAY_APP":
                    iconId = R.drawable.checkout_icon_settlement_wx;
                    title = item.downPaymentName;
                    break;
                case "ALIPAY_APP":
                    iconId = R.drawable.checkout_icon_settlement_ali;
                    title = item.downPaymentName;
                    break;
                // Unknown codes get a fixed title and leave iconId at 0, which makes the icon load
                // from localInfoUrl below.
                default:
                    title = "未知支付方式";
                    break;
            }
            titleView.setText(title);
            // Known codes use bundled drawables, and 0 means no case matched.
            if (iconId != 0) {
                icon.setImageResource(iconId);
            } else {
                GlideLoader.load(titleView.getContext(), item.localInfoUrl, icon);
            }
            // Equality is by reference, so an equal but distinct object shows as unselected; with
            // no selection, every row is unselected.
            if (selectedItem != null) {
                if (item == selectedItem) {
                    selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_select);
                } else {
                    selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
                }
            } else {
                selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
            }
            // The listener is set on every bind so a recycled row reports the item now bound to
            // it; with no listener, taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }

    }
}
