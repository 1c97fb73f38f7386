/*
 * Screen for applying to borrow cash. The audit status is loaded in setData and again on every
 * resume. Its result fills in the limit, the minimum and up to six installment options. Typing an
 * amount enables only the options whose range holds it, and keeps one enabled option selected. The
 * confirm and plan clicks check the amount and the selection, then either submit through the
 * presenter or open the repayment plan. The NBS calls wrap lifecycle and input events with
 * matching begin and end hooks.
 */
package com.pridatra.mall.loan.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.pridatra.mall.auth.data.AuthAuditResponse;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.loan.cash.plan.LoanRepaymentPlanActivity;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;

import java.math.BigDecimal;

/**
 * 申请借款。
 */
@NBSInstrumented
public class LoanBorrowMoneyActivity extends BaseActivity implements LoanBorrowView {

    private LoanBorrowPresenter presenter;

    @BindView(R.id.et_borrow_money_amount)
    EditText etBorrowMoneyAmount;
    @BindView(R.id.tv_total_limit_amount)
    TextView tvTotalLimitAmount;
    @BindView(R.id.tv_min_amount)
    TextView tvMinAmount;
    @BindView(R.id.tv_phase_1)
    TextView tvPhase1;
    @BindView(R.id.tv_phase_2)
    TextView tvPhase2;
    @BindView(R.id.tv_phase_3)
    TextView tvPhase3;
    @BindView(R.id.tv_phase_4)
    TextView tvPhase4;
    @BindView(R.id.tv_phase_5)
    TextView tvPhase5;
    @BindView(R.id.tv_phase_6)
    TextView tvPhase6;
    @BindView(R.id.ll_phase_1)
    LinearLayout llPhase1;
    @BindView(R.id.ll_phase_2)
    LinearLayout llPhase2;


    /**
     * 还款期数列表，用于位置对应编辑框，根据钱的不同决定还款期数是否可以选择
     */
    private TextView[] phaseViews;

    /**
     * 当前选择的期数
     */
    private View selectedPhase;

    /**
     * Last audit result. Both the click checks and the installment filter do nothing until it
     * arrives.
     */
    private AuthAuditResponse auditResponse;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoanBorrowMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_borrow_money_fragment);
        baseLayout.setTitle("");
        presenter = new LoanBorrowPresenter(this);
        // Index i of this array matches entry i of channelSingleList, so only the first six
        // options can be shown.
        phaseViews = new TextView[]{tvPhase1, tvPhase2, tvPhase3, tvPhase4, tvPhase5, tvPhase6};
        etBorrowMoneyAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters the installment options for the amount typed so far.
                updateAmountSelection(s.toString());
            }
        });
    }

    @Override
    public void setData() {
        presenter.loadAuditStatus();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reloads the audit status on every return to the screen, so the limit and options are
        // refreshed.
        presenter.loadAuditStatus();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @OnClick({R.id.tv_phase_1, R.id.tv_phase_2, R.id.tv_phase_3, R.id.tv_phase_4, R.id.tv_phase_5, R.id.tv_phase_6})
    public void onClickPhase(View view) {
        // Keeps a single selection by clearing the earlier view. Clicking the selected view again
        // leaves it selected.
        if (selectedPhase != null) {
            selectedPhase.setSelected(false);
        }
        view.setSelected(true);
        selectedPhase = view;
    }

    @OnClick({R.id.tv_confirm, R.id.ll_loan_plan})
    @Override
    public void onClick(View view) {
        // Every early return below calls onClickEventExit, so each enter hook is matched by an
        // exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int amount = 0;
        try {
            amount = Integer.parseInt(etBorrowMoneyAmount.getText().toString());
        } catch (Exception e) {
            ToastUtils.showLongToast("");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Checks run in order: whole number, multiple of 100, audit present, at least minAmount,
        // at most totalLimit, then an option chosen. For example, 250 fails the second check
        // because 250 % 100 is 50.
        if (amount % 100 != 0) {
            ToastUtils.showLongToast("请输入100的整数倍");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (auditResponse == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (amount < auditResponse.minAmount) {
            ToastUtils.showLongToast("最小借款金额" + auditResponse.minAmount);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // totalLimit is a string, so it is parsed as a float before the comparison.
        if (amount > Float.parseFloat(auditResponse.totalLimit)) {
            ToastUtils.showLongToast("借款金额不能大于可用额度");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (selectedPhase == null || !selectedPhase.isSelected()) {
            ToastUtils.showLongToast("必须选择还款期数");
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The tag holds the option's installments value, set in showAuditResult, and is unboxed to
        // an int here.
        int number = (int) selectedPhase.getTag();
        switch (view.getId()) {
            case R.id.ll_loan_plan:
                LoanRepaymentPlanActivity.start(this, amount, number);
                break;
            case R.id.tv_confirm:
                presenter.submitBorrow(BigDecimal.valueOf(amount), UserManager.getInstance().getUserId(), number);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void openLoanUrl(String url) {
        UrlRouter.navigate(this, "", url, "");
    }

    @Override
    public void showAuditResult(AuthAuditResponse auditResponse) {
        this.auditResponse = auditResponse;
        tvTotalLimitAmount.setText(auditResponse.totalLimit);
        tvMinAmount.setText(String.format("(最小借款金额:%s元，请输入100的整数倍)", auditResponse.minAmount));

        // More than three options reveal the second row, llPhase2. For example, four options show
        // the second row and make views 0 to 3 visible, each tagged and labelled with its
        // installments.
        if (auditResponse.channelSingleList.size() > 3) {
            llPhase2.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < auditResponse.channelSingleList.size(); i++) {
            if (i < 6) {
                phaseViews[i].setVisibility(View.VISIBLE);
                phaseViews[i].setTag(auditResponse.channelSingleList.get(i).installments);
                phaseViews[i].setText(String.format("", auditResponse.channelSingleList.get(i).installments));
            }
        }
    }

    /**
     * An amount that does not parse leaves the enabled and selected states as they were.
     */
    private void updateAmountSelection(String amount) {
        if (auditResponse == null || auditResponse.channelSingleList == null) {
            return;
        }
        int amountNumber = 0;
        try {
            amountNumber = Integer.parseInt(amount);
        } catch (Exception e) {
            return;
        }

        for (int i = 0; i < auditResponse.channelSingleList.size() && i < phaseViews.length; i++) {
            int min = auditResponse.channelSingleList.get(i).minAmount;
            int max = auditResponse.channelSingleList.get(i).maxAmount;
            // The bounds are inclusive. For example, with ranges 500–5000 and 1000–20000, an
            // amount of 800 enables only the first option. A selected option that becomes disabled
            // also clears selectedPhase.
            if (amountNumber < min || amountNumber > max) {
                phaseViews[i].setEnabled(false);
                if (phaseViews[i].isSelected()) {
                    phaseViews[i].setSelected(false);
                    selectedPhase = null;
                }
            } else {
                phaseViews[i].setEnabled(true);
            }
        }
        // With nothing selected, the first enabled option is chosen. If none is enabled,
        // selectedPhase stays null, and the click checks then ask for an option.
        if (selectedPhase == null) {
            for (int j = 0; j < auditResponse.channelSingleList.size() && j < phaseViews.length; j++) {
                if (phaseViews[j].isEnabled()) {
                    phaseViews[j].setSelected(true);
                    selectedPhase = phaseViews[j];
                    break;
                }
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation falls inside the measured
        // span.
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
