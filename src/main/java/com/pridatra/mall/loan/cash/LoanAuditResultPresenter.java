/*
 * Polls the audit status and runs a ten-second countdown for the audit-result view.
 * loadAuditStatus passes the response's data field to showAuditResult. The timer reports the whole
 * seconds left to showCountdown and ends with 0.
 */
package com.pridatra.mall.loan.cash;

import android.os.CountDownTimer;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.mall.auth.data.AuthAuditResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;

public class LoanAuditResultPresenter extends BasePresenter<LoanAuditResultView>{
  /**
   * Holds at most one live timer; it is null when none is running or after cancelCountdown.
   */
  private CountDownTimer countDownTimer;

  public LoanAuditResultPresenter(LoanAuditResultView view) {
    super(view);
  }

  public void loadAuditStatus(){
    AuthApi.queryAuditStatus(getView().getAct(), new BaseRequestAgent.ResponseListener<AuthAuditResponse>() {
      @Override
      public void onSuccess(AuthAuditResponse data) {
        onAuditData(data);
      }

      public void onAuditData(AuthAuditResponse data){
        getView().showAuditResult(data.data);
      }

      @Override
      public void onError(com.pridatra.app.data.BaseBean data) {
      }
    });
  }

  public void startCountdown(){
    // Cancelling first means a restart, even one made from inside onFinish, never leaves two
    // timers ticking.
    cancelCountdown();
    countDownTimer = new CountDownTimer(10 * 1000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9500 ms left shows 9.
        getView().showCountdown((int) (millisUntilFinished / 1000));
      }

      @Override
      public void onFinish() {
        // The finish always reports exactly 0, which the view uses as its signal to poll again.
        getView().showCountdown(0);
      }
    };
    countDownTimer.start();
  }

  public void cancelCountdown(){
    if(countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }
}
