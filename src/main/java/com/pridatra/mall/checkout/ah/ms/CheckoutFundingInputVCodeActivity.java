/*
 * Screen where the user types the SMS code for a repayment; it reuses the generic code-entry
 * screen and hands the typed code to the funding presenter. The funding party screen opens it
 * after the repayment SMS request succeeds, putting a countdown length and the bank phone in the
 * intent. setData starts the countdown from the intent and then creates the presenter, so
 * submitVerificationCode needs setData to have run first. When verification ends, the presenter
 * calls onPaySuccess, which opens the result screen with the code and closes this one.
 */
package com.pridatra.mall.checkout.ah.ms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.checkout.data.CheckoutFundingBankcardResponse;
import com.pridatra.mall.checkout.ivc.CheckoutInputVerificationCodeActivity;
import com.pridatra.mall.loan.funding.LoanFundingRepaymentResultActivity;

@NBSInstrumented
public class CheckoutFundingInputVCodeActivity extends CheckoutInputVerificationCodeActivity implements
        CheckoutFundingContract.View2{

    private CheckoutFundingPresenter presenter;

    /**
     * Extras are keyed "countdown" and "phone"; setData reads the countdown back and falls back to
     * 60 seconds if that extra is missing.
     */
    public static void start(Context act, int countdown, String bankPhone) {
        Intent intent = new Intent(act, CheckoutFundingInputVCodeActivity.class);
        intent.putExtra("countdown", countdown);
        intent.putExtra("phone", bankPhone);
        act.startActivity(intent);
    }

    @Override
    public void setData() {
        super.setData();
        startCountdown(getIntent().getIntExtra("countdown", 60));

        // Built after super.setData so that later submissions go through it; the presenter keeps
        // this activity as the view it reports to.
        presenter = new CheckoutFundingPresenter(this);
    }

    @Override
    public void onCountdownFinished() {
        // When the timer runs out, the countdown display is hidden rather than restarted.
        hideCountdown();
    }

    @Override
    protected void submitVerificationCode(String code) {
        // Called by the base code-entry screen; the presenter answers through onPaySuccess, not
        // onPayResult.
        presenter.verifyCode(code);
    }

    @Override
    public void onBankcardLoaded(CheckoutFundingBankcardResponse bankcardResponse) {

    }

    @Override
    public void onPayResult(int resultCode, String message) {
    }

    @Override
    public void onPaySuccess(int resultCode) {
        // resultCode is 0 when the server replied success and 1 for any other reply or error; both
        // cases go to the result screen, which receives the code.
        hideLoading();
        LoanFundingRepaymentResultActivity.start(this , resultCode);
        // Closing here keeps back navigation from returning to code entry after the result is
        // shown.
        finish();
    }

    // START NBS SDK INSRRUMENTATION PREFORMANCE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below wrap each superclass call in performance-tracing hooks,
        // with begin hooks before super and end hooks after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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

    // END NBS SDK INSRRUMENTATION PREFORMANCE;

}
