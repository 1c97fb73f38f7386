/*
 * Shows the credit limit summary above a paged, pull-to-refresh list of limit change records.
 * initView builds the XRecyclerView and its adapter, and setData creates LoanDetailPresenter and
 * starts a refresh. The presenter calls back showLimit for the three amounts, and onDataLoaded or
 * onLoadComplete once a page arrives or fails. Pull refresh and load more are each switched off
 * while their own request runs and back on in those callbacks, so at most one request of each kind
 * is pending.
 */
package com.pridatra.mall.loan.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.loan.data.LoanDetailResponse;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

@NBSInstrumented
public class LoanDetailActivity extends BaseActivity implements LoanDetailContract.View2{

    public static void start(Context context) {
        Intent starter = new Intent(context, LoanDetailActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_loan_amount_used)
    TextView mTvLoanAmountUsed;
    @BindView(R.id.tv_loan_amount_remain)
    TextView mTvLoanAmountRemain;
    @BindView(R.id.tv_loan_amount_total)
    TextView mTvLoanAmountTotal;
    @BindView(R.id.xrv_loan_detail)
    XRecyclerView mXrvLoanDetail;
    @BindView(R.id.iv_no_record)
    ImageView mIvNoRecord;
    @BindView(R.id.btn_go)
    TextView mBtnGo;
    @BindView(R.id.tv_no_record)
    TextView mTvNoRecord;
    @BindView(R.id.container_no_record)
    LinearLayout mContainerNoRecord;

    /**
     * Header adapter; its section keys come from each record's applyTime.
     */
    LoanDetailHeadAdapter adapter;

    /**
     * Created in setData; the loading callbacks below use it, so they rely on setData having run
     * first.
     */
    LoanDetailContract.Presenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_detail_activity);
        baseLayout.setTitle("");


        adapter = new LoanDetailHeadAdapter();

        mXrvLoanDetail.setAdapter(adapter);

        // Wraps layout in a try so that an IndexOutOfBoundsException, which RecyclerView can raise
        // when items change out of step with its notifications, is printed instead of crashing the
        // screen.
        mXrvLoanDetail.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });


        mXrvLoanDetail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
                // Blocks a second pull while this refresh is pending; onDataLoaded or
                // onLoadComplete turns it back on.
                mXrvLoanDetail.setPullRefreshEnabled(false);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
                // The same guard for load more, lifted again in onDataLoaded or onLoadComplete.
                mXrvLoanDetail.setLoadingMoreEnabled(false);
            }
        });

         // Load more starts off and is enabled once a refresh delivers a payload, even an empty
         // list; onLoadComplete, used for failures and null payloads, leaves it off.
         mXrvLoanDetail.setLoadingMoreEnabled(false);
        mXrvLoanDetail.setPullRefreshEnabled(true);
        mXrvLoanDetail.getDefaultFootView().setLoadingHint("正在加载更多...");
        mXrvLoanDetail.getDefaultFootView().setNoMoreHint("没有更多内容");



    }

    @Override
    public void setData() {
        presenter = new LoanDetailPresenter(this);
        presenter.refresh();
    }

    @Override
    public void onDataLoaded(boolean refresh, List<LoanDetailResponse.LimitDetailsBean> data) {
        if (refresh) {
            mXrvLoanDetail.refreshComplete();
            mXrvLoanDetail.setPullRefreshEnabled(true);
            mXrvLoanDetail.setLoadingMoreEnabled(true);
            if (data == null || data.size() == 0) {
                showEmptyView();
            } else {
                mContainerNoRecord.setVisibility(View.GONE);
            }
        } else {
            mXrvLoanDetail.loadMoreComplete();
            mXrvLoanDetail.setLoadingMoreEnabled(true);
        }

        adapter.setData(refresh, data);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete(boolean refresh) {
        if (refresh) {
            mXrvLoanDetail.refreshComplete();
            mXrvLoanDetail.setPullRefreshEnabled(true);
        } else {
            mXrvLoanDetail.loadMoreComplete();
            mXrvLoanDetail.setLoadingMoreEnabled(true);
        }
    }



    @Override
    public void showLimit(double leftLimit, double usableLimit, double totalLimit) {


        mTvLoanAmountUsed.setText(StringUtils.formatAmount(leftLimit));
        mTvLoanAmountRemain.setText(StringUtils.formatAmount(usableLimit));
        mTvLoanAmountTotal.setText(StringUtils.formatAmount(totalLimit));

    }


    private void showEmptyView() {
        // Making the container clickable lets it consume touches on itself.
        mContainerNoRecord.setVisibility(View.VISIBLE);
        mContainerNoRecord.setClickable(true);
        mTvNoRecord.setText("暂无额度明细");
        // The go button stays hidden in this state; its handler routes through UrlRouter with an
        // empty target, wrapped in NBS click enter and exit calls.
        mBtnGo.setVisibility(View.GONE);
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UrlRouter.navigate(mBaseContext, "", null, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
