/*
 * Shows down-payment pay types in a RecyclerView, and each row holds a label, an icon and a
 * checked or unchecked circle. setItems and setSelectedItem only change adapter state and never
 * call notifyDataSetChanged, so the owner must refresh the list. Row clicks go to the registered
 * OnPayTypeClickListener; the adapter itself never changes the selection when a row is clicked.
 */
package com.pridatra.mall.checkout.ah.repay;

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
import com.pridatra.mall.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class PaymentTypeAdapter extends RecyclerView.Adapter{
    /**
     * The adapter owns this list. setItems copies item references into it, so later changes to the
     * caller's list don't show here.
     */
    List<CheckOutBean.DownPaymentPayTypeItem> payTypeItems = new ArrayList<>();
    private CheckOutBean.DownPaymentPayTypeItem selectedItem = null;

    public void setItems(List<CheckOutBean.DownPaymentPayTypeItem> items){
        payTypeItems.clear();
        // A null or empty input leaves the list empty rather than keeping the old rows.
        if (items != null && items.size() > 0){
            payTypeItems.addAll(items);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkout_item_settlement, viewGroup, false);
        return new PaymentTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PaymentTypeViewHolder holder = (PaymentTypeViewHolder) viewHolder;
        holder.bind(payTypeItems.get(i));
    }

    @Override
    public int getItemCount() {
        return payTypeItems.size();
    }

    public void setSelectedItem(CheckOutBean.DownPaymentPayTypeItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    private class PaymentTypeViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        ImageView selectIcon;

        PaymentTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tv_item_settlement_icon);
            title = itemView.findViewById(R.id.tv_item_settlement_title);
            selectIcon = itemView.findViewById(R.id.iv_item_settlement_select);
        }

        /**
         * Maps the type code to an index, then the index to a label and a drawable. For example,
         * "ALIPAY_APP" maps to 2, which gives the Alipay label and its local drawable.
         */
        void bind(final CheckOutBean.DownPaymentPayTypeItem item){
            final int type;
            switch (item.downPaymentPayType) {
                case "JDPAY_APP":
                    type = 0;
                    break;
                case "WXPAY_APP":
                    type = 1;
                    break;
                case "ALIPAY_APP":
                    type = 2;
                    break;
                case "PUR_CHASE":
                    type = 3;
                    break;
                default:
                    type = -1;
                    break;
            }
            int iconId = 0;
            String payTypeDesc;
            switch (type) {
                case 0:
                    payTypeDesc = "京东支付";
                    iconId = R.drawable.checkout_icon_settlement_jd;
                    break;
                case 1:
                    payTypeDesc = "微信";
                    iconId = R.drawable.checkout_icon_settlement_wx;
                    break;
                case 2:
                    payTypeDesc = "支付宝";
                    iconId = R.drawable.checkout_icon_settlement_ali;
                    break;
                // PUR_CHASE rows are the bank card item built by the presenter. They use its
                // localInfoString and leave iconId at 0, so their icon is loaded from
                // localInfoUrl.
                case 3:
                    payTypeDesc = item.localInfoString;
                    break;
                // Unrecognised codes get a fallback label and, with iconId still 0, also load
                // localInfoUrl.
                default:
                    payTypeDesc = "未知支付方式";
                    break;
            }

            title.setText(payTypeDesc);

            if (iconId != 0) {
                icon.setImageResource(iconId);
            } else {
                GlideLoader.load(title.getContext(), item.localInfoUrl, icon);
            }

            //根据是否选中显示选中状态的图标
            if (selectedItem != null && item == selectedItem) {
                selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_select);
            } else {
                selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The listener is read at click time, so it can be set after rows are bound.
                    // With no listener set, clicks are ignored, and the instrumentation calls
                    // still bracket the handler.
                    if (itemClickListener != null) {
                        itemClickListener.onPayTypeClick(item);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    public interface OnPayTypeClickListener{
        void onPayTypeClick(CheckOutBean.DownPaymentPayTypeItem item);
    }
    private OnPayTypeClickListener itemClickListener;
    public void setOnPayTypeClickListener(OnPayTypeClickListener listener) {
        itemClickListener = listener;
    }

}
