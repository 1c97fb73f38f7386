/*
 * Runs at most one countdown and reports remaining whole seconds to the view once per second, then
 * reports its end.
 */
package com.pridatra.mall.checkout.ivc;

import android.os.CountDownTimer;

import com.pridatra.mall.base.BasePresenter;

public class CountdownPresenter extends BasePresenter<VerificationCodeView> {


  private CountDownTimer timer;

  public CountdownPresenter(VerificationCodeView view) {
    super(view);
  }

  public void startTimer(long millisInFuture) {
    // Cancelling first means a restart never leaves two timers reporting.
    cancelTimer();

    timer = new CountDownTimer(millisInFuture, 1000) {
      @Override
      public void onTick(long millis) {
        // For example, 59500 ms left reports 59.
        getView().updateCountdown((int) millis / 1000);
      }

      @Override
      public void onFinish() {
        getView().onCountdownFinished();
      }
    };

    timer.start();
  }

  public void cancelTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

}
