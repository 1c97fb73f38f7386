/*
 * Takes the SMS code for a repayment. After the base screen fills in, a 60-second countdown starts
 * and a RepaySmsPresenter is built from this view and the launching intent. Entered codes go to
 * the presenter, and when the countdown ends its display is hidden. The lifecycle overrides only
 * wrap the matching super calls with NBS calls.
 */
package com.pridatra.mall.checkout.ah.repay;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.checkout.ivc.CheckoutInputVerificationCodeActivity;

/**
 * Code-entry screen for a Pintec repayment. CheckoutAhRepayPresenter requested the SMS and passes
 * its own intent extras (money, order, funding, term, card) on to this screen.
 */
@NBSInstrumented
public class CheckoutAhPintecRepaymentSmsActivity extends CheckoutInputVerificationCodeActivity implements
        RepaySmsContract.View2 {

    private RepaySmsContract.Presenter presenter;

    @Override
    public void setData() {
        super.setData();
        startCountdown(60);
        // presenter is assigned only here, so submitVerificationCode depends on setData having run
        // first.
        presenter = new RepaySmsPresenter(this, getIntent());
    }

    @Override
    public void onCountdownFinished() {
        // Only hides the countdown; nothing is requested again.
        hideCountdown();
    }

    @Override
    protected void submitVerificationCode(String code) {
        // The presenter gets only the code; the rest of the repayment data comes from the intent
        // it received at construction.
        presenter.requestRepaySms(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the base-class
        // setup is timed.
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
}
