/*
 * Lists repayment records for one year with pull-to-refresh and load-more. start() passes the
 * year, setData() gives it to a RepaymentRecordPresenter through selectYear(), and the presenter
 * answers through showRecords() or finishLoading(). Each gesture turns its own trigger off while
 * the request runs, and both callbacks turn the triggers back on. Load-more stays off until the
 * first refresh result arrives. An empty first page shows the no-record overlay.
 */
package com.pridatra.mall.loan.repayment;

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
import com.pridatra.mall.loan.data.LoanRepaymentRecordResponse;
import com.pridatra.mall.route.UrlRouter;

import java.util.List;

@NBSInstrumented
public class LoanRepaymentRecordActivity extends BaseActivity implements RepaymentRecordContract.RecordView {

    /**
     * An XRecyclerView bound to the rv_repayment id; it owns the refresh header and load-more
     * footer.
     */
    @BindView(R.id.rv_repayment)
    XRecyclerView mXrvConsume;

    @BindView(R.id.iv_no_record)
    ImageView mIvNoRecord;
    @BindView(R.id.btn_go)
    TextView mBtnGo;
    @BindView(R.id.container_no_record)
    LinearLayout mContainerNoRecord;

    /**
     * Takes each page through setData() with the same isRefresh flag the activity receives.
     */
    RepaymentRecordListAdapter adapter;

    RepaymentRecordContract.RecordPresenter presenter;

    /**
     * The year travels as an int extra; setData() reads it back with -1 as the fallback.
     */
    public static void start(Context context, int year) {
        Intent intent = new Intent(context, LoanRepaymentRecordActivity.class);
        intent.putExtra("EXTRA_YEAR", year);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_repayment_activity_record);
        baseLayout.setTitle("");

        adapter = new RepaymentRecordListAdapter();
        mXrvConsume.setAdapter(adapter);
        // Layout errors of this kind are printed and dropped instead of crashing; that layout pass
        // simply ends early.
        mXrvConsume.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // 防止部分情况下的数组越界异常。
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
                // pull down
                presenter.loadFirstPage();
                // 刷新过程中禁止再次下拉刷新
                mXrvConsume.setPullRefreshEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // load more
                presenter.loadNextPage();
                // 加载更多的过程禁止
                mXrvConsume.setLoadingMoreEnabled(false);
            }
        });
        // Starts off so the footer cannot ask for a page before the first refresh result arrives.
        mXrvConsume.setLoadingMoreEnabled(false);
        mXrvConsume.setPullRefreshEnabled(true);
        // Footer texts for the loading and no-more states.
        mXrvConsume.getDefaultFootView().setLoadingHint("正在加载更多...");
        mXrvConsume.getDefaultFootView().setNoMoreHint("没有更多内容");
    }

    @Override
    public void setData() {
        presenter = new RepaymentRecordPresenter(this);
        // getIntExtra yields -1 when the activity was started without "EXTRA_YEAR"; that value
        // still goes to the presenter.
        int year = getIntent().getIntExtra("EXTRA_YEAR", -1);
        presenter.selectYear(year);
    }

    @Override
    public void finishLoading(boolean isRefresh) {
        // After a refresh both triggers come back on; after load-more only the footer does, since
        // pull-refresh stayed on.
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
    public void showRecords(boolean isRefresh, List<LoanRepaymentRecordResponse> response) {
        if (isRefresh) {
            mXrvConsume.refreshComplete();
            mXrvConsume.setPullRefreshEnabled(true);
            mXrvConsume.setLoadingMoreEnabled(true);
            // The empty check runs only on refresh; an empty load-more page just adds no rows.
            if (response == null || response.size() == 0) {
                // 显示无记录样式
                showEmptyView();
            }
        } else {
            mXrvConsume.loadMoreComplete();
            mXrvConsume.setLoadingMoreEnabled(true);
        }
        // The adapter is given the page before the full redraw; this activity does not compute the
        // changed range.
        adapter.setData(isRefresh, response);
        adapter.notifyDataSetChanged();
    }

    private void showEmptyView() {
        // This class only ever makes the overlay visible; nothing here hides it again.
        mContainerNoRecord.setVisibility(View.VISIBLE);
        mContainerNoRecord.setClickable(true);    // 不让点到下面的项
        // The listener is replaced each time the empty view is shown, so repeated empty refreshes
        // leave one handler.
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
        // The trace starts before super.onCreate, so the base class's creation work is inside the
        // traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, this.getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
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
        // The start is reported before the superclass runs, and onStop() reports the matching
        // stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
