/*
 * Shows one order's installment plan: the order id travels in the launching intent, a presenter
 * fetches the plan with it, and the result fills the header text views and a list of per-period
 * rows. start stores the id under the extra key that setData and the container_more click both
 * read back, so all three must use the same key. initView builds the adapter and setData creates
 * the presenter and starts the load. showLoanInfo is the presenter's callback and needs both the
 * adapter and the bound views to exist. The lifecycle overrides only add tracing hooks around the
 * base behaviour.
 */
package com.pridatra.mall.loan.installment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.loan.consume.LoanConsumeBriefingActivity;
import com.pridatra.mall.loan.data.LoanInstallmentResponse;
import com.pridatra.mall.utils.StringUtils;

import java.util.List;

@NBSInstrumented
public class LoanInstallmentActivity extends BaseActivity implements LoanInstallmentContract.View2 {

  /**
   * Filled in by LoanInstallmentActivity_ViewBinding from the matching layout ids, and set back to
   * null by its unbind.
   */
  @BindView(R.id.tv_info) TextView mTvInfo;
  @BindView(R.id.container_more) LinearLayout mContainerMore;
  @BindView(R.id.tv_loan_original) TextView mTvLoanOriginal;
  @BindView(R.id.tv_loan_service) TextView mTvLoanService;
  @BindView(R.id.tv_loan_total) TextView mTvLoanTotal;
  @BindView(R.id.rv_loan) RecyclerView mRvLoan;

  /**
   * A new presenter is created on each setData call.
   */
  LoanInstallmentContract.Presenter presenter;
  private LoanInstallmentAdapter adapter;

  /**
   * The order id, null included, is passed through unchecked, and setData later hands it to the
   * presenter as is.
   */
  public static void start(Context context, String orderId) {
    Intent intent = new Intent(context, LoanInstallmentActivity.class);
    intent.putExtra("EXTRA_ORIGIN_ORDER_ID", orderId);
    context.startActivity(intent);
  }

  @Override public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.loan_installment_activity);
    baseLayout.setTitle("分期详情");
    adapter = new LoanInstallmentAdapter();
    // mRvLoan must already be bound here. The adapter starts with an empty list, so no rows show
    // until showLoanInfo supplies them.
    mRvLoan.setAdapter(adapter);
    mRvLoan.setLayoutManager(new LinearLayoutManager(this));
  }

  @Override public void setData() {
    presenter = new LoanInstallmentPresenter(this);
    // getStringExtra returns null if the activity was started without the extra, and that null
    // goes straight into the request.
    presenter.loadInstallments(getIntent().getStringExtra("EXTRA_ORIGIN_ORDER_ID"));
  }

  /**
   * principal and totalAmt arrive as doubles and are formatted with formatMoney, while serviceAmt
   * arrives as a string and goes through formatMoneyText instead.
   */
  @Override public void showLoanInfo(String goodsName, double principal, String serviceAmt, double totalAmt,
      List<LoanInstallmentResponse.RepayListBean> repayList) {
    mTvInfo.setText(goodsName);
    mTvLoanOriginal.setText(StringUtils.formatMoney(principal));
    mTvLoanService.setText(StringUtils.formatMoneyText(serviceAmt));
    mTvLoanTotal.setText(StringUtils.formatMoney(totalAmt));
    // setItems only copies the list, so notifyDataSetChanged is needed for the rows to redraw. A
    // null repayList leaves the list empty.
    adapter.setItems(repayList);
    adapter.notifyDataSetChanged();
  }

  @OnClick(R.id.container_more) public void onViewClicked() {
    // Reuses the same order id from the intent to open the briefing screen.
    LoanConsumeBriefingActivity.start(mBaseContext,getIntent().getStringExtra("EXTRA_ORIGIN_ORDER_ID"));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate and ends after it, so the work done inside the base
    // class's create falls inside the measured span.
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
    // The state monitor is told before super.onStart runs, and the start-end hook fires after it.
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
