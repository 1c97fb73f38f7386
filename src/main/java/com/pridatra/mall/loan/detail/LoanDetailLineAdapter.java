/*
 * Flat RecyclerView adapter for one section's limit records. Rows inflate loan_detail_item_line,
 * and LocalViewHolder binds the date, the content and a signed amount whose sign comes from
 * dealType. Items change only through updateItems, which does not notify observers, so the caller
 * must trigger a redraw.
 */
package com.pridatra.mall.loan.detail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatra.mall.R;
import com.pridatra.mall.loan.data.LoanDetailResponse;
import com.pridatra.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoanDetailLineAdapter extends RecyclerView.Adapter{

    /**
     * Owned by the adapter; updateItems copies entries in, so later changes to the caller's list
     * are not seen here.
     */
    List<LoanDetailResponse.LimitDetailsBean> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Casts the holder, so onCreateViewHolder must keep returning LocalViewHolder.
        bindViewHolder((LocalViewHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return inflateViewHolder(viewGroup,i);
    }

    @NonNull
    public LocalViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LocalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loan_detail_item_line, viewGroup, false));
    }

    public void bindViewHolder(@NonNull LocalViewHolder holder, int i) {
        holder.bind(i,items.get(i));

    }

    @Override
    public int getItemCount() {

        return items.size();
    }


    public void updateItems(boolean refresh, List<LoanDetailResponse.LimitDetailsBean> data){
        // With refresh true the old items are removed first, and null data then leaves the list
        // empty; when appending, null adds nothing.
        if (refresh){
            items.clear();
        }
        if (data != null){
            items.addAll(data);
        }
    }
    static class LocalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        LocalViewHolder(View view) {
            super(view);
            // Fills the three views through the generated binding class for this holder.
            ButterKnife.bind(this, view);

        }

        public void bind(int i, LoanDetailResponse.LimitDetailsBean item) {
            mTvDate.setText(item.applyTime);
            mTvTitle.setText(item.content);

            String symbol = "";

            // Checked first because switching on a null String throws NullPointerException.
            if(!TextUtils.isEmpty(item.dealType)){
                // 1冻结额度、3消耗额度 显示-符号，
                // 2返还额度、4额度生效、5降额、6增多 显示+符号，其他不显示符号

                switch(item.dealType){
                    case "1":
                        //1冻结额度
                    case "3":
                        //3消耗额度
                        symbol = "-";
                        break;
                    case "2":
                        //2返还额度
                    case "4":
                        //4额度生效
                    case "5":
                        //5降额
                    case "6":
                        //6增多
                        symbol = "+";
                        break;
                    default:
                        break;

                }
            }


            // With dealType "3" and formatMoney returning "50.00", the view shows "-50.00";
            // unmatched types show the amount with no sign.
            mTvMoney.setText(symbol + StringUtils.formatMoney(item.dealMoney));
        }

    }
}
