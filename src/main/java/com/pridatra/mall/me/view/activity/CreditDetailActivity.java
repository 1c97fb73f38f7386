/*
 * Shows the instalment schedule of one contract, whose number arrives as the "contractNo" extra
 * that start sets. initView builds the adapter over the instalments list and creates the
 * presenter. setData asks the presenter to load, and the presenter reports back through
 * showInstalments, which refills the same list the adapter reads. Pull-to-refresh and load-more
 * are both turned off, so the list loads once per launch.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.adapter.InstalmentAdapter;
import com.pridatra.mall.me.presenter.InstalmentListPresenter;
import com.pridatra.mall.me.view.contract.InstalmentListView;
import com.pridatra.mall.model.bean.response.ListInstalmentResponse;
import com.pridatra.mall.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期明细：一个合同的每期金额、到期日和还款状态。
 */
@NBSInstrumented
public class CreditDetailActivity extends BaseActivity implements InstalmentListView {

    PullToRefreshListView ptrlv;

    private InstalmentListPresenter presenter;
    /**
     * Owned by this activity and shared with the adapter. It is refilled in place and never
     * replaced, so the adapter always reads the current rows.
     */
    private final List<ListInstalmentResponse.Instalment> instalments = new ArrayList<>();
    private InstalmentAdapter adapter;

    public static void start(Activity activity, String contractNo) {
        Intent intent = new Intent(activity, CreditDetailActivity.class);
        intent.putExtra("contractNo", contractNo);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_credit_detail);
        baseLayout.setTitle("分期明细");
        adapter = new InstalmentAdapter(mBaseContext, instalments);
        ptrlv.setAdapter(adapter);
        ptrlv.setPullRefreshEnable(false);
        ptrlv.setPullLoadEnable(false);
        presenter = new InstalmentListPresenter(this);
    }

    @Override
    protected BasePresenter[] initPresenters() {
        // Hands the presenter built in initView to the base class.
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
        // If the extra is missing, the presenter receives null.
        presenter.loadInstalments(getIntent().getStringExtra("contractNo"));
    }

    @Override
    public void showInstalments(List<ListInstalmentResponse.Instalment> list) {
        // A null list empties the screen instead of leaving earlier rows in place.
        instalments.clear();
        if (list != null) {
            instalments.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
