/*
 * Confirms a cash loan: the amount comes from start, the user picks a term of 3, 6 or 12 months,
 * and the screen loads the payment plan for that term and the user's bank cards. Picking a term
 * reloads the plan, and a BankCardResultEvent reloads the cards. Confirming submits the loan only
 * once a card exists and the loan agreement box is ticked, then shows the outcome in
 * CashFinishStatusActivity. The callbacks share the term list with its checked flags, the latest
 * plan and hasCard.
 */
package com.pridatra.mall.cash.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseApplication;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.cash.view.dialog.MonthlyDetailsDialog;
import com.pridatra.mall.event.BankCardResultEvent;
import com.pridatra.mall.me.view.activity.MyBankCardActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.model.bean.response.EnchashmentAmountListResponse;
import com.pridatra.mall.model.bean.response.RpmDetailResponse;
import com.pridatra.mall.utils.MoneyUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.DetailView;
import com.pridatra.mall.widget.dialog.TreasureBoxDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 取现确认：借款金额、分期期数及其月供（点开看每期明细）、收款银行卡和借款协议（问号说明百宝箱服务），确认后提交借款申请。
 */
@NBSInstrumented
public class CashTypeActivity extends BaseActivity {

    /** Terms offered for a cash loan, in months. */
    private static final int[] PHASES = {3, 6, 12};

    GridView gvStagingType;
    RelativeLayout rlAddBankCard;
    TextView tvMonthlyPayment;
    TextView tvEnsureBottom;
    LinearLayout llChooseBank;
    TextView tvBankName;
    TextView tvAvailableCredit;
    RelativeLayout rlCashType;
    TextView tvDrawMoney;
    TextView tvCoupon;
    LinearLayout llBgTop;
    CheckBox cbDescLoan;
    ImageView ivBank;
    TextView tvAgreementLoan;
    DetailView dvRelated;
    TextView tvAgreementRelated;
    CheckBox cbDescRelated;
    LinearLayout llAgreementRelated;
    LinearLayout llAgreementTreasureBox;
    LinearLayout llAgreementInsurance;
    LinearLayout llMonthlyPayment;
    LinearLayout llCoupon;
    EditText etAmounts;
    CheckBox cbDescTreasureBox;
    TextView tvAgreementTreasureBox;
    CheckBox cbDescInsurance;
    TextView tvAgreementInsurance;

    /**
     * Selectable terms behind the grid; exactly one entry is checked at a time, starting with the
     * first (3 months).
     */
    private final List<EnchashmentAmountListResponse> phases = new ArrayList<>();
    private BaseListAdapter<EnchashmentAmountListResponse> phaseAdapter;
    /**
     * Loan amount from the start extra, 0 if it is absent; every plan and borrow request sends it.
     */
    private int amount;
    /**
     * Set by loadBankCards; confirming is refused while it is false, including before the first
     * card reply arrives.
     */
    private boolean hasCard;
    /** The monthly payments of the amount over the chosen term, as the server answers them. */
    private List<RpmDetailResponse> plan = new ArrayList<>();
    /**
     * Created on the first tap of the question icon and reused after that.
     */
    private TreasureBoxDialog treasureBoxDialog;

    public static void start(Activity activity, int amount) {
        Intent intent = new Intent(activity, CashTypeActivity.class);
        intent.putExtra("amount", amount);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash_type);
        baseLayout.setTitle("确认借款");
        amount = getIntent().getIntExtra("amount", 0);
        tvDrawMoney.setText(amount + "");
        etAmounts.setText(amount + "");
        tvAvailableCredit.setText("可用额度：" + UserManager.getInstance().getAvailableQuota());
        registerEventBus();
        // Builds one entry per term in PHASES; only index 0 starts checked, so the first plan
        // request is for 3 months.
        for (int i = 0; i < PHASES.length; i++) {
            phases.add(new EnchashmentAmountListResponse(PHASES[i], i == 0));
        }
        phaseAdapter = new BaseListAdapter<EnchashmentAmountListResponse>(mBaseContext, R.layout.tv_cash_type_item, phases) {
            @Override
            protected void convert(ViewHolder holder, EnchashmentAmountListResponse item, int position) {
                holder.setText(R.id.tv_staging_type, item.paymentNum + "期");
                holder.setSelected(R.id.tv_staging_type, item.isChecked);
            }
        };
        gvStagingType.setAdapter(phaseAdapter);
        gvStagingType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reference comparison checks only the tapped entry and clears every other
                // one, which keeps a single selection.
                for (EnchashmentAmountListResponse phase : phases) {
                    phase.isChecked = phase == phases.get(position);
                }
                phaseAdapter.notifyDataSetChanged();
                // Requests the plan for the new term; replies still in flight for older terms are
                // dropped in onSuccess.
                loadMonthlyPayment();
            }
        });
    }

    @Override
    public void setData() {
        loadMonthlyPayment();
        loadBankCards();
    }

    /** Back from 我的银行卡: a card may have been added there. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCardResult(BankCardResultEvent event) {
        // Refreshes hasCard and the shown bank name from the server rather than from the event,
        // which carries no data.
        loadBankCards();
    }

    private void loadBankCards() {
        AuthApi.getBankCardList(mBaseContext, UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<BankCardListResponse>() {
            @Override
            public void onSuccess(BankCardListResponse response) {
                // True only when data, the list and at least one element are all present; a
                // missing level at any point counts as no card.
                hasCard = response.data != null && response.data.bankInfoList != null && !response.data.bankInfoList.isEmpty();
                rlAddBankCard.setVisibility(hasCard ? View.GONE : View.VISIBLE);
                llChooseBank.setVisibility(hasCard ? View.VISIBLE : View.GONE);
                if (hasCard) {
                    // The first card in the list is the one displayed.
                    tvBankName.setText(response.data.bankInfoList.get(0).bankName);
                }
            }

            @Override
            public void onError(BaseBean error) {
                baseLayout.showError(error);
            }
        });
    }

    private void loadMonthlyPayment() {
        // The term is captured when the request is made, so the reply can be matched against the
        // current selection.
        final int phase = chosenPhase();
        AuthApi.getCashRepayPlan(mBaseContext, amount, phase, new BaseRequestAgent.ResponseListener<RpmDetailResponse>() {
            @Override
            public void onSuccess(RpmDetailResponse response) {
                // Drops a stale reply: if the user taps 6 and then 12 quickly and the 6-month
                // reply arrives after 12 is selected, that reply is ignored and cannot overwrite
                // the 12-month plan.
                if (phase != chosenPhase()) {
                    return;
                }
                // A null data list becomes an empty one, which turns the details tap in onClick
                // into a no-op.
                plan = response.data == null ? new ArrayList<RpmDetailResponse>() : response.data;
                if (!plan.isEmpty()) {
                    // For 12 terms this reads 月供：<first monthPay>元×12期; an empty plan leaves the
                    // previous text in place.
                    tvMonthlyPayment.setText("月供：" + MoneyUtils.formatMoney(plan.get(0).monthPay) + "元×" + phase + "期");
                }
            }

            @Override
            public void onError(BaseBean error) {
                ToastUtils.showShortToast(error.message);
            }
        });
    }

    /**
     * Returns the month count of the checked term, or 0 if none is checked, a state that the
     * selection logic here never produces after initView.
     */
    private int chosenPhase() {
        for (EnchashmentAmountListResponse phase : phases) {
            if (phase.isChecked) {
                return phase.paymentNum;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_add_bank_card:
            case R.id.ll_choose_bank:
                MyBankCardActivity.start(mBaseContext, true);
                break;
            case R.id.ll_monthly_payment:
                // The details dialog needs a loaded plan, so taps before the first successful
                // reply do nothing.
                if (!plan.isEmpty()) {
                    new MonthlyDetailsDialog(mBaseContext, plan).show();
                }
                break;
            case R.id.iv_question:
                if (treasureBoxDialog == null) {
                    treasureBoxDialog = new TreasureBoxDialog(mBaseContext);
                }
                treasureBoxDialog.showDialog();
                break;
            case R.id.tv_ensure_bottom:
                // The checks run in order, card first and then agreement, so a user missing both
                // is told only about the card.
                if (!hasCard) {
                    ToastUtils.showShortToast("请先添加银行卡");
                } else if (!cbDescLoan.isChecked()) {
                    ToastUtils.showShortToast("请阅读并同意借款协议");
                } else {
                    borrow();
                }
                break;
            default:
                break;
        }
    }

    private void borrow() {
        final int phase = chosenPhase();
        AuthApi.borrowMoney(mBaseContext, new BigDecimal(amount), String.valueOf(phase), phase, new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // the cash limit the 爱还 screens show is lowered by the loan
                BaseApplication.getInstance().fetchUserInfo();
                // Only the success path closes this screen, after the result screen has been
                // opened above it.
                CashFinishStatusActivity.start(mBaseContext, true, amount + "", "");
                finish();
            }

            @Override
            public void onError(BaseBean error) {
                // On failure this screen stays open underneath, so leaving the result screen
                // returns here with the same amount and term; a null error gives an empty message.
                CashFinishStatusActivity.start(mBaseContext, false, amount + "", error == null ? "" : error.message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the base-class
        // setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
