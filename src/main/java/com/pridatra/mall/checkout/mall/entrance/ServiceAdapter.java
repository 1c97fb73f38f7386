/*
 * Builds the extra-services part of checkout from one list that mixes two row kinds, chosen by
 * each ServiceItem's type. getItemViewType returns that type. onCreateViewHolder then builds an
 * agreement group holder for -1 and a service row otherwise, and onBindViewHolder binds agreement
 * rows for -1 and service rows for 0. Agreement checks and service checkbox taps both go to the
 * single ServiceClickListener, and tapping a service title opens its fee page in
 * CustomWebViewActivity. The adapter only reports taps; it does not change any selection state
 * itself.
 */
package com.pridatra.mall.checkout.mall.entrance;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.app.agreement.data.CommonAgreementGroupBean;
import com.pridatra.app.agreement.view.AgreementGroupViewHolder;
import com.pridatra.mall.R;
import com.pridatra.mall.checkout.data.CheckOutBean;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter {
    private List<ServiceItem> items = new ArrayList<>();
    private ServiceClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type -1 is an agreement group row, any other type is an extra service row
        if (viewType == -1) {
            AgreementGroupViewHolder holder = AgreementGroupViewHolder.create(parent, viewType);
            // This anonymous listener reads the adapter's listener field when the check happens,
            // so setListener works whether it is called before or after rows are created.
            holder.setListener(new AgreementGroupViewHolder.AgreementCheckListener() {
                @Override
                public void onAgreementChecked(CommonAgreementGroupBean item) {
                    if (listener != null) {
                        listener.onAgreementSelected(item);
                    }
                }
            });
            return holder;
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.checkout_item_service, parent, false);
            return new ServiceViewHolder(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the raw type makes RecyclerView pass it to onCreateViewHolder and keep a
        // separate recycle pool per type, so a service holder is not reused for an agreement row.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This check mirrors onCreateViewHolder, so each cast matches the holder built for that
        // type.
        if (items.get(position).type == -1) {
            AgreementGroupViewHolder groupViewHolder = (AgreementGroupViewHolder) holder;
            groupViewHolder.bind(items.get(position).agreement);
        } else if (items.get(position).type == 0) {
            ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
            serviceViewHolder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    private class ServiceViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView selectView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.iv_service_select);
            titleView = itemView.findViewById(R.id.tv_item_service_title);
            subtitleView = itemView.findViewById(R.id.tv_item_service_subtitle);

        }

        public void bind(final ServiceItem item) {
            // isSelect only picks the checkbox image. Tapping the checkbox does not flip it here,
            // so the new state has to arrive through updated items.
            if (item.extraService.isSelect) {
                selectView.setImageResource(R.drawable.common_checkbox_retenger_select);
            } else {
                selectView.setImageResource(R.drawable.common_checkbox_retenger_unselect);
            }
            titleView.setText(item.extraService.feeName);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    CustomWebViewActivity.start(titleView.getContext(), item.extraService.feeUrl, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Defaults to an empty string, so a recycled row with no tips clears the previous
            // row's subtitle.
            String subtitle = "";
            if (!TextUtils.isEmpty(item.extraService.tips)) {
                subtitle = item.extraService.tips;
            }
            subtitleView.setText(subtitle);

            // Only the checkbox reports selection; the title's own click opens feeUrl instead.
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onServiceSelected(item.extraService);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Clears before copying, so null or empty input empties the section.
     */
    public void setItems(List<ServiceItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    public void setListener(ServiceClickListener listener) {
        this.listener = listener;
    }

    public interface ServiceClickListener {
        void onServiceSelected(CheckOutBean.ExtraService service);

        void onAgreementSelected(CommonAgreementGroupBean agreement);
    }

    /**
     * Each constructor fills one payload and leaves the other null, so the type must match the
     * constructor used: -1 with an agreement and 0 with an extra service. Binding reads only the
     * payload that belongs to the row's type.
     */
    public static class ServiceItem {
        private int type;
        private CommonAgreementGroupBean agreement;
        private CheckOutBean.ExtraService extraService;

        public ServiceItem(int type, CommonAgreementGroupBean agreement) {
            this.type = type;
            this.agreement = agreement;
        }

        public ServiceItem(int type, CheckOutBean.ExtraService extraService) {
            this.type = type;
            this.extraService = extraService;
        }
    }
}
