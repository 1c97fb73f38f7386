package com.pridatra.mall.me.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.me.adapter.RepaymentAdapter;
import com.pridatra.mall.me.view.activity.RepaymentActivity;
import com.pridatra.mall.me.view.activity.TransactionDetailActivity;
import com.pridatra.mall.model.bean.response.RepaymentBean;
import com.pridatra.mall.model.bean.response.RepaymentResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 账单的一页：参数 "isCurrentMonth" 为 true 时显示本期待还，否则显示下期；页头两个页签切换 RepaymentActivity 的页面。
 */
public class RepaymentFragment extends BaseFragment implements RepaymentAdapter.SelectionListener {

    private boolean isCurrentMonth;
    private final ArrayList<RepaymentBean> bills = new ArrayList<>();
    private RepaymentAdapter adapter;
    private TextView tvHeaderTitle;
    private TextView tvHeaderAmount;
    private TextView tvHeaderDate;
    private TextView tvTotal;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isCurrentMonth = getArguments() != null && getArguments().getBoolean("isCurrentMonth");
        baseLayout.setTopBarVisibility(false, false);
        View view = inflater.inflate(R.layout.fragment_repayment, null);
        tvHeaderTitle = (TextView) view.findViewById(R.id.tv_header_title);
        tvHeaderAmount = (TextView) view.findViewById(R.id.tv_header_amount);
        tvHeaderDate = (TextView) view.findViewById(R.id.tv_header_date);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        view.findViewById(isCurrentMonth ? R.id.tv_tab_current : R.id.tv_tab_next).setSelected(true);
        view.findViewById(R.id.tv_tab_current).setOnClickListener(this);
        view.findViewById(R.id.tv_tab_next).setOnClickListener(this);
        ListView lvRepayment = (ListView) view.findViewById(R.id.lv_repayment);
        adapter = new RepaymentAdapter(mBaseContext, bills);
        adapter.setListener(this);
        lvRepayment.setAdapter(adapter);
        lvRepayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RepaymentBean bean = bills.get(position);
                if (!bean.isTitle && bean.contractNo != null) {
                    TransactionDetailActivity.start(mBaseContext, bean.contractNo);
                }
            }
        });
        return view;
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initDataDelay() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ((RepaymentActivity) mBaseContext).setCurrentPage(v.getId() == R.id.tv_tab_current ? 0 : 1);
    }

    public void showRepayment(RepaymentResponse.RepaymentHeaderBean currentRep, RepaymentResponse.RepaymentHeaderBean historyRep,
                              RepaymentResponse.HeaderBean header, ArrayList<RepaymentBean> currentMonth, ArrayList<RepaymentBean> history) {
        if (tvHeaderTitle == null) {
            return;
        }
        RepaymentResponse.RepaymentHeaderBean summary = isCurrentMonth ? currentRep : historyRep;
        tvHeaderTitle.setText(summary != null ? summary.title : (isCurrentMonth ? "本期应还" : "下期应还"));
        tvHeaderAmount.setText("¥" + (summary != null ? summary.repayAmount : "0.00"));
        tvHeaderDate.setText(header == null ? "" : (isCurrentMonth ? header.repayDate : header.nextRepayDate));
        tvTotal.setText("");
        bills.clear();
        bills.addAll(isCurrentMonth ? currentMonth : history);
        adapter.notifyDataSetChanged();
        if (bills.isEmpty()) {
            baseLayout.showDefaultEmpty("暂无账单");
        } else {
            baseLayout.hideEmpty();
        }
    }

    /** Reloads the bill; both pages get the new data from RepaymentActivity. */
    public void refresh() {
        if (mBaseContext instanceof RepaymentActivity) {
            ((RepaymentActivity) mBaseContext).refreshData();
        }
    }

    @Override
    public void onTotalChanged(double total, String productType) {
        tvTotal.setText(total > 0 ? String.format(Locale.CHINA, "已选 ¥%.2f", total) : "");
    }

    @Override
    public void onContractSelected(String contractId) {
    }
}
