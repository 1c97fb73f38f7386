/*
 * Lists payment methods at checkout, with an icon, a title and a tip line per method. Disabled
 * methods are greyed out, and the selected one is marked with a filled circle. The caller supplies
 * items with setItems and the current choice with setSelectedItem. Every tap, including on a
 * disabled method, goes to OnSettlementSelectListener, and the adapter leaves the decision and any
 * re-selection to the caller.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;

import java.util.ArrayList;
import java.util.List;

public class SettlementAdapter extends RecyclerView.Adapter {
    /**
     * setItems copies into this list, and rows bound from it are compared by reference against
     * selectedItem.
     */
    List<CheckOutBean.SettlementTypeItem> items = new ArrayList<>();
    /**
     * While null, no row shows as selected.
     */
    private CheckOutBean.SettlementTypeItem selectedItem = null;
    private OnSettlementSelectListener listener;
    /**
     * Parsed once per adapter and shared by every row's title and tips.
     */
    int enabledColor = Color.parseColor("#363636");
    int disabledColor = Color.parseColor("#A8A8A8");

    public void setItems(List<CheckOutBean.SettlementTypeItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.checkout_item_settlement_backup, parent, false);
        return new SettlementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CheckOutBean.SettlementTypeItem item = items.get(position);
        SettlementViewHolder settlementViewHolder = (SettlementViewHolder) holder;
        settlementViewHolder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class SettlementViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView tipsView;
        ImageView selectView;

        SettlementViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.tv_item_settlement_icon);
            titleView = itemView.findViewById(R.id.tv_item_settlement_title);
            tipsView = itemView.findViewById(R.id.tv_item_settlement_tips);
            selectView = itemView.findViewById(R.id.iv_item_settlement_select);
        }

        void bind(final CheckOutBean.SettlementTypeItem item) {
            // These defaults cover a payType that matches no case: such a row shows this fallback
            // title with the same icon as an enabled creditPay row.
            String title = "未知支付方式";
            int iconId = R.drawable.checkout_icon_settlement_aihua;
            // Switching on a String calls hashCode on it, so a null payType throws
            // NullPointerException before any case is tried.
            switch (item.payType) {
                case "WXPAY_APP":
                    iconId = R.drawable.checkout_icon_settlement_wx;
                    title = item.payTypeName;
                    break;
                case "UNION_H5":
                    iconId = R.drawable.checkout_icon_settlement_union5;
                    title = item.payTypeName;
                    break;
                case "ALIPAY_APP":
                    iconId = R.drawable.checkout_icon_settlement_ali;
                    title = item.payTypeName;
                    break;
                case "JDPAY_APP":
                    iconId = R.drawable.checkout_icon_settlement_jd;
                    title = item.payTypeName;
                    break;
                // Only creditPay and amftPay swap to a disabled icon. Other methods keep their
                // icon and show the disabled state through text color alone.
                case "creditPay":
                    iconId = R.drawable.checkout_icon_settlement_aihua;
                    if (!item.isEnable()) {
                        iconId = R.drawable.checkout_icon_settlement_aihua_disable;
                    }
                    title = item.payTypeName;
                    break;
                case "amftPay":
                    iconId = item.isEnable()
                            ? R.drawable.checkout_icon_settlement_amft
                            : R.drawable.checkout_icon_settlement_amft_disable;
                    title = item.payTypeName;
                    break;
                case "amfPay":
                    iconId = R.drawable.checkout_icon_settlement_amf;
                    title = item.payTypeName;
                    break;
            }
            iconView.setImageResource(iconId);
            titleView.setText(title);
            // A null description becomes an empty string, so a recycled row does not keep the
            // previous method's tips.
            String tips = item.payTypeAfterDesc == null
                    ? "" : item.payTypeAfterDesc;
            tipsView.setText(tips);

            // Both colors are reset on every bind because a recycled holder may come from a row in
            // the other state.
            if (item.isEnable()) {
                titleView.setTextColor(enabledColor);
                tipsView.setTextColor(enabledColor);
            } else {
                titleView.setTextColor(disabledColor);
                tipsView.setTextColor(disabledColor);
            }

            // Uses identity, not equality: selectedItem must be the same object that was passed in
            // through setItems, so a copy with equal fields shows as unselected.
            if (selectedItem != null && item == selectedItem) {
                selectView.setImageResource(R.drawable.checkout_checkbox_cycle_select);
            } else {
                selectView.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
            }

            // There is no isEnable check here, so taps on disabled methods also reach the
            // listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onSettlementSelected(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setSelectedItem(CheckOutBean.SettlementTypeItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setListener(OnSettlementSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSettlementSelectListener {
        void onSettlementSelected(CheckOutBean.SettlementTypeItem item);
    }
}
