/*
 * Lists down-payment pay types as rows with an icon, a name and a round check mark, and reports
 * taps through OnPayTypeSelectListener. The owner keeps the selection: after a tap it must call
 * setSelectedPayType and then refresh the list, because neither that setter nor setPayTypes
 * triggers a redraw. Rows reuse the settlement item layout.
 */
package com.pridatra.mall.checkout.mall.entrance;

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

//支付方式适配器
public class PayTypeAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps its own copy; the list passed to setPayTypes is copied in, not kept.
     */
    List<CheckOutBean.DownPaymentPayTypeItem> payTypes = new ArrayList<>();
    private OnPayTypeSelectListener listener;
    /**
     * Compared by reference in bind, so this must be an instance taken from payTypes.
     */
    private CheckOutBean.DownPaymentPayTypeItem selectedPayType = null;

    public void setPayTypes(List<CheckOutBean.DownPaymentPayTypeItem> rates) {
        this.payTypes.clear();
        // Null or empty input clears the list and yields no rows.
        if (rates != null && rates.size() > 0) {
            this.payTypes.addAll(rates);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_settlement, parent, false);
        return new PayTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayTypeViewHolder viewHolder = (PayTypeViewHolder) holder;
        viewHolder.bind(payTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }

    public void setSelectedPayType(CheckOutBean.DownPaymentPayTypeItem payType) {
        this.selectedPayType = payType;
    }

    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(CheckOutBean.DownPaymentPayTypeItem payType);
    }

    public void setOnPayTypeSelectListener(OnPayTypeSelectListener l) {
        this.listener = l;
    }

    private class PayTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        TextView titleText;

        ImageView selectIcon;

        PayTypeViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.tv_item_settlement_icon);
            titleText = itemView.findViewById(R.id.tv_item_settlement_title);
            selectIcon = itemView.findViewById(R.id.iv_item_settlement_select);
        }

        void bind(final CheckOutBean.DownPaymentPayTypeItem payType) {
            String name;
            int iconResId;
            // Three known codes each pick a matching icon and show the item's own name; for
            // example, a WXPAY_APP item shows its downPaymentName with that icon. Any other code
            // shows a fallback icon and a fixed unknown-payment label instead of the item's name.
            // The switch needs a non-null code.
            switch (payType.downPaymentPayType) {
                case "JDPAY_APP":
                    iconResId = R.drawable.checkout_icon_settlement_jd;
                    name = payType.downPaymentName;
                    break;
                case "WXPAY_APP":
                    iconResId = R.drawable.checkout_icon_settlement_wx;
                    name = payType.downPaymentName;
                    break;
                case "ALIPAY_APP":
                    iconResId = R.drawable.checkout_icon_settlement_ali;
                    name = payType.downPaymentName;
                    break;
                default:
                    iconResId = R.drawable.checkout_icon_settlement_aihua;
                    name = "未知支付方式";
                    break;
            }

            icon.setImageResource(iconResId);
            titleText.setText(name);

            // This is an identity check, so an equal item from another list copy shows the
            // unselected mark.
            if (selectedPayType != null && payType == selectedPayType) {
                selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_select);
            } else {
                selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
            }

            // The listener is rebound on each bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Without a listener, taps are ignored.
                    if (listener != null) {
                        listener.onPayTypeSelected(payType);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
