/*
 * Wires LoanAiHuaFragment's annotated fields and its onClick method to an inflated layout. The
 * constructor looks up each id with ButterKnife's findRequiredView helpers, which throw when a
 * view is missing or has the wrong type, and assigns the result to the fragment field. For the
 * seven clickable ids it installs a DebouncingOnClickListener that forwards to target.onClick
 * inside NBS enter and exit calls. Those views are kept in private fields so unbind can detach
 * their listeners. unbind clears every field and may run only once.
 */
package com.pridatra.mall.loan.main.aihua;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;

public class LoanAiHuaFragment_ViewBinding<T extends LoanAiHuaFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; unbind uses it to detect a second
     * call.
     */
    protected T target;

    /**
     * Holds each view that got a click listener, so unbind can remove it. iv_up_amt_rule and
     * tv_up_amt have no fragment field, so these fields are the only references to them.
     */
    private View viewApplyAmount;
    private View viewLoveCost;
    private View viewNowBill;
    private View viewAllBill;
    private View viewAmfBill;
    private View viewUpAmtRule;
    private View viewUpAmt;

    /**
     * Called through ButterKnife.bind(this, rootView) in the fragment's initView, with source
     * being that inflated root.
     */
    @UiThread
    public LoanAiHuaFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'tvAvailableMoney'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvLoanMainMonth = Utils.findRequiredViewAsType(source, R.id.tv_loan_main_month, "field 'tvLoanMainMonth'", TextView.class);
        target.tvLcMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_lc_money_tips, "field 'tvLcMoneyTips'", TextView.class);
        target.tvLcMoney = Utils.findRequiredViewAsType(source, R.id.tv_lc_money, "field 'tvLcMoney'", TextView.class);
        target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvAmountTitle'", TextView.class);
        // A view that is both a field and a click source is fetched once and then cast. The
        // description string names both uses for the exception message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.tv_apply_amount, "field 'tvApplyAmount' and method 'onClick'");
        target.tvApplyAmount = Utils.castView(view, R.id.tv_apply_amount, "field 'tvApplyAmount'", TextView.class);
        viewApplyAmount = view;
        // ButterKnife's debouncing listener ignores further clicks on any of these views until its
        // re-enable post runs on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The fragment's onClick also calls the NBS enter and exit methods, so each click
                // is recorded at both levels.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });

        target.tvBannerTips = Utils.findRequiredViewAsType(source, R.id.tv_banner_tips, "field 'tvBannerTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_love_cost, "field 'llLoveCost' and method 'onClick'");
        target.llLoveCost = Utils.castView(view, R.id.ll_love_cost, "field 'llLoveCost'", LinearLayout.class);
        viewLoveCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });

        view = Utils.findRequiredView(source, R.id.rl_now_bill, "field 'rlNowBill' and method 'onClick'");
        target.rlNowBill = Utils.castView(view, R.id.rl_now_bill, "field 'rlNowBill'", RelativeLayout.class);
        viewNowBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });

        view = Utils.findRequiredView(source, R.id.rl_all_bill, "field 'rlAllBill' and method 'onClick'");
        target.rlAllBill = Utils.castView(view, R.id.rl_all_bill, "field 'rlAllBill'", RelativeLayout.class);
        viewAllBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });

        target.llApplyLoan = Utils.findRequiredViewAsType(source, R.id.ll_apply_loan, "field 'llApplyLoan'", LinearLayout.class);
        target.llLoan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'llLoan'", LinearLayout.class);
        target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_amf_bill, "field 'rlAmfBill' and method 'onClick'");
        target.rlAmfBill = Utils.castView(view, R.id.rl_amf_bill, "field 'rlAmfBill'", RelativeLayout.class);
        viewAmfBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });

        target.tvAmfMoney = Utils.findRequiredViewAsType(source, R.id.tv_amf_money, "field 'tvAmfMoney'", TextView.class);
        target.tvAmfTips = Utils.findRequiredViewAsType(source, R.id.tv_amf_tips, "field 'tvAmfTips'", TextView.class);
        target.mContainerCreditable = Utils.findRequiredViewAsType(source, R.id.container_creditable, "field 'mContainerCreditable'", LinearLayout.class);
        target.llUpAmount = Utils.findRequiredViewAsType(source, R.id.ll_up_amt, "field 'llUpAmount'", LinearLayout.class);
        target.llUpAllAmount = Utils.findRequiredViewAsType(source, R.id.ll_up_all_amount, "field 'llUpAllAmount'", LinearLayout.class);
        target.ahAdLayout = Utils.findRequiredViewAsType(source, R.id.ah_ad_layout, "field 'ahAdLayout'", AdLayout.class);
        // Method-only binding: the rule icon has no fragment field and is only given a click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_up_amt_rule, "method 'onClick'");
        viewUpAmtRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up_amt, "method 'onClick'");
        viewUpAmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
    }

    /**
     * Subclasses that add bindings must call through. A second call throws because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // After this the fragment's view fields are null; refreshAdLayout's null check on
        // ahAdLayout covers this state.
        target.tvAvailableMoney = null;
        target.tvTotalMoney = null;
        target.tvLoanMainMonth = null;
        target.tvLcMoneyTips = null;
        target.tvLcMoney = null;
        target.tvAmountTitle = null;
        target.tvApplyAmount = null;
        target.tvBannerTips = null;
        target.llLoveCost = null;
        target.rlNowBill = null;
        target.rlAllBill = null;
        target.llApplyLoan = null;
        target.llLoan = null;
        target.llBill = null;
        target.rlAmfBill = null;
        target.tvAmfMoney = null;
        target.tvAmfTips = null;
        target.mContainerCreditable = null;
        target.llUpAmount = null;
        target.llUpAllAmount = null;
        target.ahAdLayout = null;

        // Removing the listeners breaks the link from each view back to the fragment through the
        // anonymous listener, which captures target.
        viewApplyAmount.setOnClickListener(null);
        viewApplyAmount = null;
        viewLoveCost.setOnClickListener(null);
        viewLoveCost = null;
        viewNowBill.setOnClickListener(null);
        viewNowBill = null;
        viewAllBill.setOnClickListener(null);
        viewAllBill = null;
        viewAmfBill.setOnClickListener(null);
        viewAmfBill = null;
        viewUpAmtRule.setOnClickListener(null);
        viewUpAmtRule = null;
        viewUpAmt.setOnClickListener(null);
        viewUpAmt = null;

        // Clearing target is what makes a repeated unbind throw instead of running again.
        this.target = null;
    }
}
