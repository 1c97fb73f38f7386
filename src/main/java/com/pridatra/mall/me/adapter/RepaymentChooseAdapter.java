/*
 * Shows a single-choice list of repayment methods in a RecyclerView. Each item's type picks one of
 * two holder classes, and both draw a radio icon by comparing their position with the adapter's
 * shared selectedPosition. A tap on a row stores its position and refreshes the list so the old
 * and new rows redraw their icons, and getSelectedItem returns the item at that position. Holders
 * get their views through ButterKnife and keep a reference to the adapter to read the selection.
 */
package com.pridatra.mall.me.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;

import java.util.ArrayList;
import java.util.List;

public class RepaymentChooseAdapter extends RecyclerView.Adapter {

    public List<RepaymentItem> items = new ArrayList<>();
    /**
     * Starts at the first row and is not reset by setItems.
     */
    public int selectedPosition = 0;

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // 1: JD Pay, 2: bank card
        switch (i) {
            case 1:
                return HolderJdPay.create(viewGroup, this);
            case 2:
                return HolderBankRepayment.create(viewGroup, this);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        RepaymentBaseHolder holder = (RepaymentBaseHolder) viewHolder;
        // The position captured here stays fixed until the next bind; both setItems and a row tap
        // call notifyDataSetChanged, which rebinds each visible row.
        holder.bind(items.get(i), i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Tapping the row that is already selected skips the refresh.
                if (selectedPosition != i) {
                    selectedPosition = i;
                    notifyDataSetChanged();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<RepaymentItem> items) {
        // The passed list is copied into the adapter's own list rather than kept.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public RepaymentItem getSelectedItem() {
        RepaymentItem result = null;
        // If the list holds no item at selectedPosition, for example an empty list with the
        // default 0, the result is null.
        if (items.size() > selectedPosition){
        result= items.get(selectedPosition);
        }
        return result;
    }

    public static final class HolderJdPay extends RepaymentBaseHolder {

        @BindView(R.id.iv_item_repayment_select)
        ImageView mIvSelect;
        @BindView(R.id.divider_item_repayment)
        View mDivider;

        public HolderJdPay(View view, RepaymentChooseAdapter adapter) {
            super(view, adapter);
        }

        public static final HolderJdPay create(ViewGroup parent,RepaymentChooseAdapter adapter) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repayment_jd, parent, false);
            return new HolderJdPay(view,adapter);
        }

        @Override
        public void bind(RepaymentItem item, int position) {
            // Row 0 hides its divider; every later row shows it.
            if (position ==0){
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
            if (position == adapter.selectedPosition) {
                mIvSelect.setImageResource(R.drawable.radio_select);
            }else {
                mIvSelect.setImageResource(R.drawable.radio_unselect);
            }

        }
    }

    public static final class HolderBankRepayment extends RepaymentBaseHolder {

        @BindView(R.id.divider_item_repayment)
        View mDivider;
        @BindView(R.id.iv_item_repayment_select)
        ImageView mIvSelect;
        @BindView(R.id.iv_item_repayment_bank)
        ImageView mIvItemRepaymentBank;
        @BindView(R.id.tv_repayment_bank)
        TextView mTvRepaymentBank;

        public static final HolderBankRepayment create(ViewGroup parent,RepaymentChooseAdapter adapter) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repayment_bank, parent, false);
            return new HolderBankRepayment(view,adapter);
        }

        public HolderBankRepayment(View view, RepaymentChooseAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void bind(RepaymentItem item, int position) {
            if (position == 0) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
            if (position == adapter.selectedPosition) {
                mIvSelect.setImageResource(R.drawable.radio_select);
            } else {
                mIvSelect.setImageResource(R.drawable.radio_unselect);
            }
            Glide.with(mIvItemRepaymentBank).load(item.iconUrl).into(mIvItemRepaymentBank);
            // mask the card number, keeping the first 4 and last 3 characters
            String regex = "(.{4}).+(.{3})";
            String replacement = "$1****$2";
            String text = item.cardNumber;
            // For "1234567890123456" the greedy middle gives "1234****456"; text shorter than 8
            // characters does not match and stays as it is, and a null cardNumber throws.
            String afterString =
                    text.replaceAll(regex, replacement);
            // The bank name and masked number are joined with no separator.
            mTvRepaymentBank.setText(item.bankName + afterString);
        }
    }

    public static abstract class RepaymentBaseHolder extends RecyclerView.ViewHolder {
        protected RepaymentChooseAdapter adapter;

        public RepaymentBaseHolder(View view, RepaymentChooseAdapter adapter) {
            super(view);
            // ButterKnife fills the annotated fields of the concrete holder before bind can run,
            // so subclasses need no lookups of their own.
            ButterKnife.bind(this, view);
            this.adapter = adapter;
        }

        public abstract void bind(RepaymentItem item, int position);

    }

    /**
     * Only type 1 or 2 gets a holder from onCreateViewHolder; bankName, cardNumber and iconUrl are
     * read only by the bank holder.
     */
    public static final class RepaymentItem {

        public String bankName;
        public String cardNumber;
        public String iconUrl;
        public String label;
        public String value;
        public int type;
    }
}
