/*
 * Shows a loan's total and remaining amounts as text and animates a half-circle gauge up to the
 * remaining share of the total. Callers open it through start(), which packs both amounts into the
 * intent. setData reads them back into loanTotal and loanRemain and creates the presenter.
 * onResume then turns the same two fields into a gauge rate, so it relies on setData having filled
 * them first. The detail container is the only click that leads anywhere, opening the loan detail
 * screen.
 */
package com.pridatra.mall.loan.amount;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.pridatra.mall.loan.detail.LoanDetailActivity;
import com.pridatra.mall.loan.view.HalfCycleRateView;
import com.pridatra.mall.utils.StringUtils;

@NBSInstrumented
public class LoanAmountActivity extends BaseActivity implements LoanAmountContract.View2 {


  /**
   * Intent extra keys shared by start() and setData, so both must use the same constants.
   */
  private static final String EXTRA_LOAN_TOTAL = "EXTRA_LOAN_TOTAL";
  private static final String EXTRA_LOAN_REMAIN = "EXTRA_LOAN_REMAIN";
  LoanAmountContract.Presenter presenter;
  @BindView(R.id.hcrv_loan_amount) HalfCycleRateView mHcrv;
  @BindView(R.id.tv_loan_amount_total) TextView mTvLoanAmountTotal;
  @BindView(R.id.tv_loan_amount_remain) TextView mTvLoanAmountRemain;

  /**
   * Read from the intent in setData and reused in onResume to compute the gauge ratio; missing
   * extras become 0.
   */
  private double loanTotal;
  private double loanRemain;

  /**
   * Static entry point that stores both amounts as double extras before launching, so callers
   * don't build the intent themselves.
   */
  public static void start(Context mContext, double loanAmountTotal, double remain) {
    Intent intent = new Intent(mContext, LoanAmountActivity.class);
    intent.putExtra(EXTRA_LOAN_TOTAL, loanAmountTotal);
    intent.putExtra(EXTRA_LOAN_REMAIN, remain);
    mContext.startActivity(intent);
  }

  @Override public void initView(Bundle savedInstanceState) {
    this.setContentView(R.layout.loan_amount_activity);
    baseLayout.setTitle("");

  }

  @Override public void setData() {
    presenter = new LoanAmountPresenter(this);
    // The default of 0 applies when the caller did not pass the extra.
    loanTotal = getIntent().getDoubleExtra(EXTRA_LOAN_TOTAL, 0);
    loanRemain = getIntent().getDoubleExtra(EXTRA_LOAN_REMAIN, 0);
    mTvLoanAmountTotal.setText(StringUtils.format(loanTotal));
    mTvLoanAmountRemain.setText(StringUtils.format(loanRemain));
  }

  @Override protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    // Sets the final ratio straight away, e.g. total 10000 and remain 2500 give 0.25. When remain
    // is 0 the ratio is 0 and no animation runs, so this call alone fixes the gauge.
    mHcrv.setRate((float) (loanRemain / loanTotal));

    // animate the gauge from empty up to the remaining share
    if (loanRemain != 0) {
      // Each resume restarts the animation from 0, so returning to the screen replays the fill.
      // The first animated frame overrides the rate set just above.
      ValueAnimator animator = ValueAnimator.ofFloat(0, (float) (loanRemain / loanTotal));
      animator.setDuration(3000);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          // The animated value is boxed as a Float, so it is cast before being handed to the
          // gauge.
          mHcrv.setRate((Float) animation.getAnimatedValue());
        }
      });
      animator.start();
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  /**
   * Both containers route here through the generated binding, and the clicked view's id selects
   * the action.
   */
  @OnClick({R.id.container_loan_detail, R.id.container_loan_sign}) public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.container_loan_detail) {
      LoanDetailActivity.start(mBaseContext);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The monitoring agent's begin and end calls bracket each super lifecycle call in these
    // overrides.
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
