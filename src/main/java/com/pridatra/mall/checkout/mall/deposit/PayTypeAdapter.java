/*
 * Lists payment methods as rows showing an icon, a name and a selection mark. The adapter keeps
 * its own copy of the list, the selected bean and one click listener. The owner sets the list or
 * selection and then calls notifyDataSetChanged. A tap only reports the tapped bean to the
 * listener, so the mark moves only after the owner calls setSelectedPayType.
 */
package com.pridatra.mall.checkout.mall.deposit;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.model.bean.response.ExtPayInitResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款方式适配器
 */
public class PayTypeAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list; callers replace its contents through setPayTypes.
     */
    List<ExtPayInitResponse.PayTypeListBean> payTypes = new ArrayList<>();
    /**
     * Compared by reference in bind, so it must be one of the bean objects in payTypes to be
     * marked.
     */
    private ExtPayInitResponse.PayTypeListBean selectedPayType = null;
    private OnPayTypeClickListener listener;

    /**
     * 设置付款方式列表
     */
    public void setPayTypes(List<ExtPayInitResponse.PayTypeListBean> payTypes) {
        // Clearing first means a null or empty argument leaves zero rows; the beans are copied
        // into this list, so later changes to the caller's list do not alter the rows.
        this.payTypes.clear();
        if (payTypes != null && payTypes.size() > 0) {
            this.payTypes.addAll(payTypes);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_settlement, parent, false);
        return new PayTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast always holds because onCreateViewHolder creates only PayTypeViewHolder.
        final PayTypeViewHolder viewHolder = (PayTypeViewHolder) holder;
        viewHolder.bind(payTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }

    private class PayTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        ImageView selectIcon;

        PayTypeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tv_item_settlement_icon);
            title = itemView.findViewById(R.id.tv_item_settlement_title);
            selectIcon = itemView.findViewById(R.id.iv_item_settlement_select);
        }

        /**
         * 绑定支付方式信息
         */
        void bind(final ExtPayInitResponse.PayTypeListBean payType) {
            // 0 marks a type with no known icon, and then setImageResource is skipped.
            int iconRes = 0;
            String instructions = "";
            // A null payType string would throw NullPointerException here, because a String switch
            // calls hashCode.
            switch (payType.payType) {
                case "ALIPAY_APP":
                    iconRes = R.drawable.checkout_icon_settlement_ali;
                    instructions = payType.payTypeName;
                    break;
                case "JDPAY_APP":
                    iconRes = R.drawable.checkout_icon_settlement_jd;
                    instructions = payType.payTypeName;
                    break;
                case "WXPAY_APP":
                    iconRes = R.drawable.checkout_icon_settlement_wx;
                    instructions = payType.payTypeName;
                    break;
                default:
                    // Unknown types show a fixed "unknown payment method" label and ignore
                    // payTypeName.
                    instructions = "未知支付方式";
                    break;
            }

            title.setText(instructions);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }

            // Equal field values are not enough: a bean from a newly fetched list shows as
            // unselected unless the selection is set to that same object.
            if (selectedPayType != null && payType == selectedPayType) {
                selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_select);
            } else {
                selectIcon.setImageResource(R.drawable.checkout_checkbox_cycle_unselect);
            }
            // The listener is read at tap time; with none set, the tap does nothing, and the row's
            // mark is never changed here.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onPayTypeClick(payType);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * The rows are not redrawn here; the caller must call notifyDataSetChanged, as
     * showSelectedPayType does.
     */
    public void setSelectedPayType(ExtPayInitResponse.PayTypeListBean selectedPayType) {
        this.selectedPayType = selectedPayType;
    }

    public void setListener(OnPayTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnPayTypeClickListener {
        void onPayTypeClick(ExtPayInitResponse.PayTypeListBean payType);
    }
}
