/*
 * Shows the outcome of a cash-loan audit and keeps polling while the audit is under review. The
 * status starts from the result extra given to start, and refreshView maps it to a screen. Status
 * 3 shows the waiting layout, 2 shows the failure layout, 1 opens the borrow-money screen and
 * closes this one, and any other value closes with a toast. While the status is 3, each time the
 * presenter's countdown reaches 0 the status is fetched again and the countdown restarts.
 */
package com.pridatra.mall.loan.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.data.AuthAuditResponse;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.ToastUtils;

@NBSInstrumented
public class LoanCashResultActivity extends BaseActivity implements LoanAuditResultView{
  // 3: under review, 2: rejected, 1: approved
  private int auditStatus = 3;
  LoanAuditResultPresenter presenter;

  /**
   * Any int is accepted; a value other than 1, 2 or 3 makes the screen close as soon as
   * refreshView runs.
   */
  public static void start(Context context, int result){
    Intent intent = new Intent(context, LoanCashResultActivity.class);
    intent.putExtra("result", result);
    context.startActivity(intent);
  }

  @BindView(R.id.rl_loading)
  RelativeLayout rlLoading;
  @BindView(R.id.iv_fail)
  ImageView ivFail;
  @BindView(R.id.tv_result)
  TextView tvResult;
  @BindView(R.id.tv_result_info)
  TextView tvResultInfo;
  @BindView(R.id.tv_refresh_result)
  TextView tvRefreshResult;
  @BindView(R.id.tv_countdown)
  TextView tvCountdown;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.loan_cash_result_activity);
    // A missing extra falls back to 3, the under-review state.
    auditStatus = getIntent().getIntExtra("result", 3);
    tvRefreshResult.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Rejected closes the screen, and under review fetches now and restarts the countdown.
        // Other states do nothing here.
        if(auditStatus == 2){
          finish();
        } else if(auditStatus == 3){
          presenter.loadAuditStatus();
          presenter.startCountdown();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The presenter is created here, so it is null until initView runs; setData, the click handler
    // and onDestroy all call into it.
    presenter = new LoanAuditResultPresenter(this);
    refreshView();
  }

  @Override
  public void setData() {
    // Polling starts only for the under-review state.
    if(auditStatus == 3){
      presenter.startCountdown();
      presenter.loadAuditStatus();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the timer so its callbacks no longer reach this activity's views.
    presenter.cancelCountdown();
  }

  @Override
  public void showCountdown(int second){
    tvCountdown.setText(String.valueOf(second));
    // A 0 comes from onFinish. Trace: start at 10 s, the ticks show the seconds left, then 0
    // triggers a fresh query and a new 10 s countdown.
    if(second == 0){
      if(auditStatus == 3){
        presenter.loadAuditStatus();
        presenter.startCountdown();
      }
    }
  }

  @Override
  public void showAuditResult(AuthAuditResponse data) {
    // The server status replaces the local one, and refreshView then may open the borrow screen or
    // close this one.
    auditStatus = data.auditStatus;
    refreshView();
  }

  private void refreshView(){
    if(auditStatus == 3){
      baseLayout.setTitle("审核中");
      rlLoading.setVisibility(View.VISIBLE);
      ivFail.setVisibility(View.GONE);
      tvResult.setText("加速审核中");
      tvResultInfo.setText("您提交的信息正在加速审核，请耐心等待");
      tvRefreshResult.setVisibility(View.VISIBLE);
    } else if(auditStatus == 2){
      baseLayout.setTitle("审核结果");
      rlLoading.setVisibility(View.GONE);
      ivFail.setVisibility(View.VISIBLE);
      tvResult.setText("申请失败");
      tvResultInfo.setText("商城消费能提升申请通过率哟，超多低价秒杀活动等你来");
      tvRefreshResult.setVisibility(View.GONE);
    } else if(auditStatus == 1){
      // Approved: hand off to the borrow-money screen and finish this result screen.
      LoanBorrowMoneyActivity.start(this);
      finish();
    } else {
      // Any other code, for example 0, closes the screen and shows a toast.
      finish();
      ToastUtils.showLongToast("已失效");
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Reports the key press to instrumentation before the normal handling.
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
  protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
