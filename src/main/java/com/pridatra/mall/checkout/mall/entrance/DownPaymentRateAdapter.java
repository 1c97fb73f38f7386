/*
 * Renders the available down-payment ratios as selectable rows, showing either a zero-down label
 * or the ratio with its amount, and highlights the selected row. The adapter only reports taps
 * through OnRateSelectListener and never changes selectedRate itself. For the highlight to move,
 * the owner must call setSelectedRate and then refresh the list. Neither setRates nor
 * setSelectedRate triggers a redraw.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DownPaymentRateAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps its own list: setRates replaces its contents instead of holding on to the
     * caller's list.
     */
    List<CheckOutBean.downPaymentRateItem> rates = new ArrayList<>();
    private OnRateSelectListener listener;
    /**
     * Matched by reference, so it must be the same instance that appears in rates for any row to
     * be highlighted.
     */
    private CheckOutBean.downPaymentRateItem selectedRate = null;

    public void setRates(List<CheckOutBean.downPaymentRateItem> rates) {
        this.rates.clear();
        // Null or empty input leaves the adapter empty, giving zero rows.
        if (rates != null && rates.size() > 0) {
            this.rates.addAll(rates);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_item_down_payment, parent, false);
        return new RateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RateViewHolder viewHolder = (RateViewHolder) holder;
        viewHolder.bind(rates.get(position));
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    public void setSelectedRate(CheckOutBean.downPaymentRateItem selectedRate) {
        this.selectedRate = selectedRate;
    }

    public interface OnRateSelectListener {
        void onRateSelected(CheckOutBean.downPaymentRateItem rate);
    }

    public void setOnRateSelectListener(OnRateSelectListener l) {
        this.listener = l;
    }

    private class RateViewHolder extends RecyclerView.ViewHolder {
        TextView rateText;
        TextView amountText;

        RateViewHolder(View itemView) {
            super(itemView);
            rateText = itemView.findViewById(R.id.tv_down_payment_rate);
            amountText = itemView.findViewById(R.id.tv_down_payment_amount);
        }

        void bind(final CheckOutBean.downPaymentRateItem rate) {
            // Ratios that the helper judges to be zero-down get a fixed label and no amount line.
            if (AmftPayHelper.isZeroDownPayment(rate)) {
                rateText.setText("零首付");
                amountText.setVisibility(View.GONE);
            } else {
                rateText.setText(rate.downPaymentRate);
                amountText.setVisibility(View.VISIBLE);
                // The amount is shown in brackets after a yuan sign, formatted by the shared money
                // formatter.
                amountText.setText("(¥" + StringUtils.formatMoney(rate.downPaymentAmount) + ")");
            }

            // This is an identity comparison, so an equal-looking item from another list copy is
            // drawn as unselected.
            if (selectedRate != null && rate == selectedRate) {
                itemView.setBackgroundResource(R.drawable.checkout_bg_down_payment_select);
                rateText.setTextColor(Color.parseColor("#D09E54"));
                amountText.setTextColor(Color.parseColor("#D09E54"));
            } else {
                itemView.setBackgroundResource(R.drawable.checkout_bg_down_payment_unselect);
                rateText.setTextColor(Color.parseColor("#363636"));
                amountText.setTextColor(Color.parseColor("#A8A8A8"));
            }

            // A new listener is attached on each bind and captures this row's item, so a recycled
            // view reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // With no listener set, taps do nothing.
                    if (listener != null) {
                        listener.onRateSelected(rate);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
