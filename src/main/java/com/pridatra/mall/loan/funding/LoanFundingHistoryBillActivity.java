/*
 * Lists the user's past loan bills. initView inflates the layout and creates the adapter, setData
 * creates a LoanHistoryPresenter and requests the history, and the presenter answers through
 * showHistory. A non-null empty list shows the no-record panel; otherwise the items are copied
 * into the adapter and the RecyclerView is set up. Unlike the current-bill screen, onResume here
 * does not request the history again.
 */
package com.pridatra.mall.loan.funding;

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

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.loan.data.LoanMsHistoryResponse;
import com.pridatra.mall.route.UrlRouter;

import java.util.List;

@NBSInstrumented
public class LoanFundingHistoryBillActivity extends BaseActivity implements LoanHistoryContract.HistoryView {

    @BindView(R.id.rv_history_bill)
    RecyclerView recyclerView;

    @BindView(R.id.iv_no_record)
    ImageView mIvNoRecord;
    @BindView(R.id.btn_go)
    TextView mBtnGo;
    @BindView(R.id.container_no_record)
    LinearLayout mContainerNoRecord;


    /**
     * Created in initView and reused by every showHistory call, so showHistory depends on initView
     * having run first.
     */
    private LoanFundingHistoryBillAdapter adapter;
    private LoanHistoryPresenter presenter;

    public static void start(Context context){
        Intent intent = new Intent(context, LoanFundingHistoryBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_ms_history_bill_activity);
        baseLayout.setTitle("");
        adapter = new LoanFundingHistoryBillAdapter();
    }

    @Override
    public void setData() {
        presenter = new LoanHistoryPresenter(this);
        presenter.loadHistory();
    }

    /**
     * Shows the no-record container, makes it consume taps, and routes the go button through
     * UrlRouter.
     */
    private void showEmptyState(){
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
    public void showHistory(List<LoanMsHistoryResponse> historys) {
        // Only a non-null empty list counts as empty; a null list falls through to setItems, which
        // treats it as no items, giving an empty list without the no-record panel.
        if(historys != null && historys.size() <= 0) {
            showEmptyState();
            return ;
        }
        // setItems copies the list into the adapter's own list and sends no change notification
        // itself.
        adapter.setItems(historys);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A fresh layout manager is attached on every call; the RecyclerView lays out no rows
        // until it has one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
