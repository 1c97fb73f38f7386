/*
 * Lists one year's refund records in a list with pull-to-refresh and load-more. start() passes the
 * year, and setData() hands it to the presenter, which loads page 0 at once. Pulling down asks for
 * page 0 again, and scrolling to the end asks for the next page. Each gesture disables itself
 * until the presenter reports back, through showRecords() on success or onRequestFinished() on
 * error, and both of those re-enable the gestures, so the same gesture cannot start a second
 * request while one is pending. An empty first page or a failed refresh reveals the empty-state
 * panel.
 */
package com.pridatra.mall.loan.refund;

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
import com.pridatra.mall.loan.data.LoanRefundRecordResponse;
import com.pridatra.mall.route.UrlRouter;

import java.util.List;

@NBSInstrumented
public class LoanRefundRecordActivity extends BaseActivity implements LoanRefundRecordContract.RecordView {

    @BindView(R.id.rv_repayment)
    XRecyclerView mXrvConsume;
    @BindView(R.id.iv_no_record)
    ImageView mIvNoRecord;
    @BindView(R.id.btn_go)
    TextView mBtnGo;
    @BindView(R.id.container_no_record)
    LinearLayout mContainerNoRecord;

    /**
     * Receives each page through setData(refresh, records), then redraws.
     */
    LoanRefundRecordAdapter adapter;
    /**
     * The loading listener set in initView() reaches the presenter through this field, so it must
     * be assigned before any pull or scroll gesture fires.
     */
    LoanRefundRecordContract.RecordPresenter presenter;


    /**
     * The year travels as an int extra. setData() reads it with -1 as the default, and the
     * presenter treats -1 as the current year.
     */
    public static void start(Context context, int year) {
        Intent intent = new Intent(context, LoanRefundRecordActivity.class);
        intent.putExtra("EXTRA_YEAR", year);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_repayment_activity_record);
        baseLayout.setTitle("");

        adapter = new LoanRefundRecordAdapter();
        mXrvConsume.setAdapter(adapter);
        // An IndexOutOfBoundsException during layout is printed and swallowed, so that layout pass
        // is abandoned instead of crashing the app.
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
                presenter.loadFirstPage();
                // Pull-down stays off until a refresh=true completion turns it back on, so
                // repeated pulls don't stack requests.
                mXrvConsume.setPullRefreshEnabled(false);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
                // Load-more stays off until a completion turns it back on, so the list can't
                // request several next pages at once.
                mXrvConsume.setLoadingMoreEnabled(false);
            }
        });
        // Load-more starts off, so paging only becomes possible after the first page arrives or
        // fails; both completion paths switch it on.
        mXrvConsume.setLoadingMoreEnabled(false);
        mXrvConsume.setPullRefreshEnabled(true);
        mXrvConsume.getDefaultFootView().setLoadingHint("\u6b63\u5728\u52a0\u8f7d\u66f4\u591a...");
        mXrvConsume.getDefaultFootView().setNoMoreHint("\u6ca1\u6709\u66f4\u591a\u5185\u5bb9");
    }

    @Override
    public void setData() {
        presenter = new LoanRefundRecordPresenter(this);
        // -1 marks a missing extra. setYear() also triggers the first page load, so this call
        // starts the screen's first request.
        int year = getIntent().getIntExtra("EXTRA_YEAR", -1);
        presenter.setYear(year);
    }

    /**
     * Called when a request fails. It ends the matching spinner and re-enables the gestures, and a
     * failed refresh also shows the empty-state panel.
     */
    @Override
    public void onRequestFinished(boolean refresh) {
        if (refresh) {
            mXrvConsume.refreshComplete();
            mXrvConsume.setPullRefreshEnabled(true);
            mXrvConsume.setLoadingMoreEnabled(true);
            showNoRecord();
        } else {
            mXrvConsume.loadMoreComplete();
            mXrvConsume.setLoadingMoreEnabled(true);
        }
    }

    @Override
    public void showRecords(boolean refresh, List<LoanRefundRecordResponse> records) {
        if (refresh) {
            mXrvConsume.refreshComplete();
            mXrvConsume.setPullRefreshEnabled(true);
            mXrvConsume.setLoadingMoreEnabled(true);

            // Only the refresh branch checks for emptiness: a null or empty first page shows the
            // empty-state panel, while an empty later page leaves the panel as it is.
            if (records == null || records.size() == 0) {
                showNoRecord();
            }
        } else {
            mXrvConsume.loadMoreComplete();
            mXrvConsume.setLoadingMoreEnabled(true);
        }

        // The refresh flag lets the adapter tell a new first page from a further page, and the
        // whole list is redrawn afterwards.
        adapter.setData(refresh, records);
        adapter.notifyDataSetChanged();
    }

    /**
     * Makes the empty-state panel visible and clickable so it takes taps itself, and wires its
     * button to UrlRouter navigation.
     */
    private void showNoRecord() {
        mContainerNoRecord.setVisibility(View.VISIBLE);
        mContainerNoRecord.setClickable(true);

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
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override from here on wraps the platform call with NetworkBench agent
        // hooks and otherwise behaves like the base class.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
