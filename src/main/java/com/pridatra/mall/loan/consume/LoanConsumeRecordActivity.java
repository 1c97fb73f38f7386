/*
 * Shows one year's installment consumption records in a list with pull-to-refresh and load-more.
 * start passes the year as an intent extra, and setData hands it to a new presenter, which runs
 * the first refresh. Each gesture calls the presenter and turns that gesture off. The presenter
 * later calls showRecords or finishLoading, which turn the gestures back on. The lifecycle
 * overrides wrap the base calls with NBS tracing.
 */
package com.pridatra.mall.loan.consume;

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
import com.pridatra.mall.loan.data.LoanConsumeRecordResponse;
import com.pridatra.mall.route.UrlRouter;

import java.util.List;

/**
 * 分期消费记录
 * */
@NBSInstrumented
public class LoanConsumeRecordActivity extends BaseActivity implements LoanConsumeRecordContract.View2 {

    /**
     * Extra key for the year, written by start and read back in setData.
     */
    private final static String EXTRA_BILL_YEAR = "EXTRA_BILL_YEAR";

    @BindView(R.id.xrv_consume)
    XRecyclerView mXrvConsume;
    @BindView(R.id.iv_no_record)
    ImageView mIvNoRecord;
    @BindView(R.id.btn_go)
    TextView mBtnGo;
    @BindView(R.id.container_no_record)
    LinearLayout mContainerNoRecord;

    LoanConsumeRecordContract.Presenter presenter;
    LoanConsumeRecordAdapter adapter;

    public static void start(Context ctx, int year) {
        Intent intent = new Intent(ctx, LoanConsumeRecordActivity.class);
        intent.putExtra(EXTRA_BILL_YEAR, year);
        ctx.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_consume_activity_record);
        baseLayout.setTitle("");

        adapter = new LoanConsumeRecordAdapter();
        mXrvConsume.setAdapter(adapter);
        // This layout manager catches an IndexOutOfBoundsException thrown while laying out
        // children and prints its stack trace, so that layout pass does not crash the activity.
        mXrvConsume.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        mXrvConsume.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                LoanConsumeRecordActivity.this.presenter.refresh();
                // Pull refresh is off while a refresh is in flight, so a second pull cannot start
                // another request; showRecords or finishLoading with isRefresh true turns it back
                // on.
                mXrvConsume.setPullRefreshEnabled(false);
            }

            @Override
            public void onLoadMore() {
                LoanConsumeRecordActivity.this.presenter.loadMore();
                // Load-more is off until its request returns, so scrolling to the end cannot
                // request the same next page twice.
                mXrvConsume.setLoadingMoreEnabled(false);
            }
        });
        // Load-more starts off and is first turned on when the first refresh returns, whether it
        // succeeded or failed.
        mXrvConsume.setLoadingMoreEnabled(false);

        mXrvConsume.setPullRefreshEnabled(true);
        mXrvConsume.getDefaultFootView().setLoadingHint("正在加载更多...");
        mXrvConsume.getDefaultFootView().setNoMoreHint("没有更多内容");
    }

    @Override
    public void setData() {
        presenter = new LoanConsumeRecordPresenter(this);
        // A missing extra gives -1, which the presenter replaces with the current calendar year;
        // setYear also starts the first refresh.
        final int year = getIntent().getIntExtra(EXTRA_BILL_YEAR, -1);
        presenter.setYear(year);
    }

    @Override
    public void finishLoading(boolean isRefresh) {

        // Called when a request fails or returns no data; the list keeps its rows and only the
        // gesture states are reset.
        if (isRefresh) {
            mXrvConsume.refreshComplete();
            mXrvConsume.setPullRefreshEnabled(true);
            mXrvConsume.setLoadingMoreEnabled(true);
        } else {
            mXrvConsume.loadMoreComplete();
            mXrvConsume.setLoadingMoreEnabled(true);
        }
    }

    @Override
    public void showRecords(boolean isRefresh, List<LoanConsumeRecordResponse> records) {
        if (isRefresh) {
            mXrvConsume.refreshComplete();
            mXrvConsume.setPullRefreshEnabled(true);
            mXrvConsume.setLoadingMoreEnabled(true);

            // The empty container appears only after a refresh that brings a null or empty list;
            // nothing in this class hides it again.
            if (records == null || records.size() == 0) {
                showEmptyView();
            }
        } else {
            mXrvConsume.loadMoreComplete();
            mXrvConsume.setLoadingMoreEnabled(true);
        }

        // The adapter gets the records even when they are null or empty, together with the same
        // isRefresh flag, and notifyDataSetChanged then redraws the whole list.
        adapter.setData(isRefresh, records);
        adapter.notifyDataSetChanged();
    }

    private void showEmptyView() {
        mContainerNoRecord.setVisibility(View.VISIBLE);
        // A clickable container consumes taps on itself instead of passing them to views behind
        // it.
        mContainerNoRecord.setClickable(true);
        // Each empty result sets a new listener on the button, replacing the previous one.
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The NBS enter and exit calls bracket the navigation so that the click is
                // recorded around it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                UrlRouter.navigate(mBaseContext, "", null, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's view and data setup falls
        // inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Like the overrides above, this only reports the lifecycle event to the NBS state monitor
     * before calling the base method.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
