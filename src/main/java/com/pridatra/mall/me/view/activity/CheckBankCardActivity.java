/*
 * Shows a screen where the user enters a bank card number and sends it for verification. Each edit
 * first clears the Next button's click-enabled flag, and updateNextButton sets it again once the
 * field is non-empty. Tapping Next while the flag is set sends the number to
 * CheckBankCardPresenter. Otherwise it shows a toast naming what is missing. The presenter answers
 * through the ActionView callbacks, and both callbacks close the screen. The lifecycle overrides
 * wrap their super calls in NetworkBench instrumentation hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.event.RefreshEvent;
import com.pridatra.mall.me.presenter.CheckBankCardPresenter;
import com.pridatra.mall.me.view.contract.ActionView;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.ClickEnabledTextView;
import com.pridatra.mall.widget.EditView;

@NBSInstrumented
public class CheckBankCardActivity extends BaseActivity implements ActionView {

    /**
     * Assigned by CheckBankCardActivity_ViewBinding, which also routes tv_next clicks to onClick.
     */
    @BindView(R.id.et_bank)
    EditView etBank;
    @BindView(R.id.tv_next)
    ClickEnabledTextView tvNext;

    CheckBankCardPresenter presenter;
    /**
     * Holds the last text read from etBank. Both updateNextButton and onClick overwrite it before
     * using it.
     */
    String bankCardNo;

    /**
     * isNext is stored as the "isNext" extra and read only in onRetry. It decides whether the flow
     * moves on to the next step after a successful check.
     */
    public static void start(Activity activity, boolean isNext) {
        Intent intent = new Intent(activity, CheckBankCardActivity.class);
        intent.putExtra("isNext", isNext);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_check_bank_card);
        baseLayout.setTitle("验证银行卡");
        // The presenter gets this activity as its ActionView, so its results come back through
        // onRetry and onSubmit.
        presenter = new CheckBankCardPresenter(this);
        EventUtils.trackEvent(mBaseContext, "g_7");
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListener() {
        super.setListener();
        etBank.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The flag is cleared first because updateNextButton can only set it. This way an
                // edit that empties the field leaves Next disabled.
                tvNext.setClickEnabled(false);
                updateNextButton(false);
            }
        });
    }

    /**
     * Silent mode (false) only sets the click flag, and only when the field has text: "6222"
     * enables Next, while "" just returns. Error mode (true) only shows a toast when the field is
     * empty and never changes the flag.
     */
    public void updateNextButton(boolean showError) {
        bankCardNo = StringUtils.getText(etBank);
        if (StringUtils.isEmpty(bankCardNo)) {
            if (showError) {
                ToastUtils.showLongToast("请输入银行卡号");
            }
            return;
        }
        if (!showError) {
            tvNext.setClickEnabled(true);
        }
    }

    @OnClick({R.id.tv_next})
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_next) {
            // The flag is the widget's own state, so a tap still reaches this point while it is
            // false. That case goes to updateNextButton(true) to explain the missing input.
            if (tvNext.isClickEnabled()) {
                // The text is read again here rather than taken from the cached field, so the
                // presenter always receives what the field currently shows.
                bankCardNo = StringUtils.getText(etBank);
                presenter.checkBankCard(bankCardNo);
            } else {
                updateNextButton(true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRetry() {
        // The card is marked as checked locally before user info is fetched again and before any
        // next step, and finish runs last.
        UserManager.getInstance().setBankCardChecked("1");
        BaseApplication.getInstance().fetchUserInfo();
        ToastUtils.showLongToast("银行卡验证成功");
        // getBooleanExtra defaults to false, so a screen started without the extra just closes.
        if (getIntent().getBooleanExtra("isNext", false)) {
            UserManager.getInstance().toNextStep(mBaseContext, 1);
        }
        finish();
    }

    @Override
    public void onSubmit() {
        // Subscribers to RefreshEvent through EventBusHelper can reload their data before this
        // screen finishes.
        EventBusHelper.post(new RefreshEvent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker runs after it, so the measured
        // span covers the base class's creation work.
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
        // The state monitor is told about start and stop before the super calls run.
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
