/*
 * Lists the user's contracts and filters them on the device. setData asks ContractPresenter for
 * one page of at most 100 contracts. showContracts keeps them in allContracts, builds the distinct
 * type and status tag lists and applies the filter. Tag taps and the date picker only record
 * category, state and month, and the list does not change until the search button calls filter.
 * filter copies the matching contracts into shown, the list the adapter reads. Tapping a row opens
 * TransactionDetailActivity with that contract's number.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.adapter.TransactionAdapter;
import com.pridatra.mall.me.presenter.ContractPresenter;
import com.pridatra.mall.me.view.contract.ContractListView;
import com.pridatra.mall.model.bean.response.ContractResponse;
import com.pridatra.mall.utils.InstalmentStatusUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.flowlayout.FlowLayout;
import com.pridatra.mall.widget.flowlayout.TagAdapter;
import com.pridatra.mall.widget.flowlayout.TagFlowLayout;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 交易查询：列出用户的借款合同，可按类型、状态和月份筛选；点击进入交易详情。
 */
@NBSInstrumented
public class TransactionSearchActivity extends BaseActivity implements ContractListView {

    /**
     * Tag positions index categories and states, and showContracts replaces both adapters each
     * time it runs.
     */
    TagFlowLayout tfCategory;
    TagFlowLayout tfState;
    TextView tvChooseType;
    TextView tvChooseDate;
    TextView tvReset;
    ClickEnabledTextView tvSearch;
    LinearLayout llSearch;
    PullToRefreshListView ptrlv;

    private ContractPresenter presenter;
    /**
     * Holds every contract from the last load. shown is the same list object the adapter holds, so
     * it is cleared and refilled rather than replaced.
     */
    private final List<ContractResponse.Contract> allContracts = new ArrayList<>();
    private final List<ContractResponse.Contract> shown = new ArrayList<>();
    private TransactionAdapter adapter;
    /**
     * Distinct raw creditType and creditStatus values in first-seen order; tag position i maps to
     * element i.
     */
    private final List<String> categories = new ArrayList<>();
    private final List<String> states = new ArrayList<>();
    /**
     * A null value means no filter on that field; month has the form "yyyy-MM".
     */
    private String category;
    private String state;
    private String month;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TransactionSearchActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transaction_search);
        baseLayout.setTitle("交易查询");
        // The filter panel starts hidden, and tv_choose_type toggles it.
        llSearch.setVisibility(View.GONE);
        adapter = new TransactionAdapter(mBaseContext, shown);
        ptrlv.setAdapter(adapter);
        // Both pull gestures are off because the contracts come in a single request.
        ptrlv.setPullRefreshEnable(false);
        ptrlv.setPullLoadEnable(false);
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's first row is its header, as in the other pull-to-refresh lists.
                int index = position - 1;
                // The header at position 0 gives -1 and is ignored, as is any position past the
                // data.
                if (index >= 0 && index < shown.size()) {
                    TransactionDetailActivity.start(mBaseContext, shown.get(index).contractNo);
                }
            }
        });
        tfCategory.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only the first selected position is used. An empty selection sets null, which
                // means any type.
                category = selectPosSet.isEmpty() ? null : categories.get(selectPosSet.iterator().next());
            }
        });
        tfState.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                state = selectPosSet.isEmpty() ? null : states.get(selectPosSet.iterator().next());
            }
        });
        presenter = new ContractPresenter(this);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
        // Empty strings go for the other arguments and page 1 of size 100, so the filtering below
        // covers at most the first 100 contracts returned.
        presenter.loadContracts(UserManager.getInstance().getUserId(), "", "", "", 1, 100, "");
    }

    @Override
    public void showContracts(ArrayList<ContractResponse.Contract> contracts) {
        // Clearing first is why tv_reset passes a copy: passing allContracts itself would empty it
        // here before the copy back.
        allContracts.clear();
        if (contracts != null) {
            allContracts.addAll(contracts);
        }
        categories.clear();
        states.clear();
        for (ContractResponse.Contract contract : allContracts) {
            // contains uses equals, so a value that repeats, null included, yields one tag, and
            // first-seen order is kept.
            if (!categories.contains(contract.creditType)) {
                categories.add(contract.creditType);
            }
            if (!states.contains(contract.creditStatus)) {
                states.add(contract.creditStatus);
            }
        }
        // Tags show display names from InstalmentStatusUtils, while the lists keep the raw codes
        // that filter compares.
        tfCategory.setAdapter(new TagAdapter<String>(categories) {
            @Override
            public View getView(FlowLayout parent, int position, String type) {
                return tag(parent, InstalmentStatusUtils.getCreditTypeName(type));
            }
        });
        tfState.setAdapter(new TagAdapter<String>(states) {
            @Override
            public View getView(FlowLayout parent, int position, String status) {
                return tag(parent, InstalmentStatusUtils.getCreditStatusName(status));
            }
        });
        filter();
    }

    private View tag(FlowLayout parent, String text) {
        // The tag is inflated against the parent but not attached, so the flow layout can add it
        // itself.
        TextView view = (TextView) LayoutInflater.from(mBaseContext).inflate(R.layout.tv_search_tag, parent, false);
        view.setText(text);
        return view;
    }

    /** Shows the contracts of the chosen type, state and month ("yyyy-MM" prefix of loanDate). */
    private void filter() {
        shown.clear();
        for (ContractResponse.Contract contract : allContracts) {
            // All three conditions must hold. A month filter also drops every contract whose
            // loanDate is null.
            if ((category == null || category.equals(contract.creditType))
                    && (state == null || state.equals(contract.creditStatus))
                    && (month == null || (contract.loanDate != null && contract.loanDate.startsWith(month)))) {
                shown.add(contract);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view covers both a load with no contracts and a filter with no matches.
        if (shown.isEmpty()) {
            baseLayout.showDefaultEmpty("暂无交易记录");
        } else {
            baseLayout.hideEmpty();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_choose_type:
                llSearch.setVisibility(llSearch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.view_blank:
                llSearch.setVisibility(View.GONE);
                break;
            case R.id.ll_choose_date:
                // The picker opens on day 1 of the current month, and only the year and month are
                // kept.
                Calendar now = Calendar.getInstance();
                new DatePickerDialog(mBaseContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are 0-based, hence +1, and %02d pads them, e.g.
                        // monthOfYear 2 gives "-03". This matches the prefix form filter compares
                        // with loanDate.
                        month = String.format(Locale.CHINA, "%d-%02d", year, monthOfYear + 1);
                        tvChooseDate.setText(month);
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).show();
                break;
            case R.id.tv_reset:
                category = null;
                state = null;
                month = null;
                tvChooseDate.setText("选择日期");
                // Rebuilds the tags and the list from a copy, because showContracts clears
                // allContracts before adding its argument.
                showContracts(new ArrayList<>(allContracts));
                break;
            case R.id.tv_search:
                // Search closes the panel and applies the recorded selections.
                llSearch.setVisibility(View.GONE);
                filter();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
