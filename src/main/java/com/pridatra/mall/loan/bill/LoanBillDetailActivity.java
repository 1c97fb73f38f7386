/*
 * Lists the bill entries for one year and month and leads from each entry to its installment
 * screen. start() puts the year and month into the intent. initView hides the content and prepares
 * the adapter and its click handler. setData creates the presenter and asks it for that month's
 * details, and the result comes back through showDetail. showDetail reveals the content, fills the
 * list, and switches to a no-record placeholder when nothing came back.
 */
package com.pridatra.mall.loan.bill;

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
import com.pridatra.mall.loan.data.LoanBillDetailResponse;
import com.pridatra.mall.loan.installment.LoanInstallmentActivity;
import com.pridatra.mall.route.UrlRouter;

import java.util.List;

@NBSInstrumented
public class LoanBillDetailActivity extends BaseActivity implements LoanBillContract.DetailView2 {


  /**
   * Intent keys written by start() and read in setData.
   */
  private static final String EXTRA_YEAR = "EXTRA_YEAR";
  private static final String EXTRA_MONTH = "EXTRA_MONTH";
  LoanBillContract.DetailPresenter presenter;
  @BindView(R.id.rv_bill_detail) RecyclerView mRvBillDetail;
  @BindView(R.id.iv_no_record) ImageView mIvNoRecord;
  @BindView(R.id.btn_go) TextView mBtnGo;
  @BindView(R.id.container_no_record) LinearLayout mContainerNoRecord;

  /**
   * Created in initView and reused by showDetail, so initView must run before any result arrives.
   */
  private LoanBillDetailAdapter adapter;

  public static void start(Context context, int year, int month) {
    Intent intent = new Intent(context, LoanBillDetailActivity.class);
    intent.putExtra(EXTRA_YEAR, year);
    intent.putExtra(EXTRA_MONTH, month);
    context.startActivity(intent);
  }

  @Override public void initView(Bundle savedInstanceState) {
    this.setContentView(R.layout.loan_bill_activity_detail);
    baseLayout.setTitle("");
    // Content stays hidden until showDetail runs, so no half-filled screen is shown while loading.
    baseLayout.setContentVisibiy(View.GONE);
    adapter = new LoanBillDetailAdapter();
    adapter.setListener(new LoanBillDetailAdapter.ItemClickListener() {
      @Override public void onItemClick(LoanBillDetailResponse item) {
        // A tapped bill opens the installment screen for that bill's originOrderId.
        LoanInstallmentActivity.start(mBaseContext, item.originOrderId);
      }
    });
    mRvBillDetail.setAdapter(adapter);
    mRvBillDetail.setLayoutManager(new LinearLayoutManager(this));
  }

  @Override public void setData() {
    presenter = new LoanBillDetailPresenter(this);
    // A missing extra reaches the presenter as -1.
    presenter.loadDetail(getIntent().getIntExtra(EXTRA_YEAR, -1), getIntent().getIntExtra(EXTRA_MONTH, -1));
  }

  /**
   * Called back by the presenter with the month's bills; null and empty lists are handled the same
   * way.
   */
  @Override public void showDetail(List<LoanBillDetailResponse> bills) {
    baseLayout.setContentVisibiy(View.VISIBLE);
    if (bills == null || bills.size() == 0) {
      showEmptyView();
    }
    // The items are still passed on when empty, because setItems clears the old rows and treats
    // null as empty.
    adapter.setItems(bills);
    adapter.notifyDataSetChanged();
  }

  private void showEmptyView() {
    mContainerNoRecord.setVisibility(View.VISIBLE);
    // A clickable container consumes taps, so they don't fall through to the list beneath it.
    mContainerNoRecord.setClickable(true);
    // Each call sets a new listener that replaces any earlier one, so showing the empty state
    // twice does not stack handlers.
    mBtnGo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        UrlRouter.navigate(mBaseContext, "", null, null);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The monitoring agent's calls bracket each super lifecycle call in these overrides.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
