/*
 * Looks up every view the cash-type screen uses in the inflated source view, stores each one in a
 * field of the target activity, and routes clicks on six of them to the activity's single
 * onClick(View) method. The constructor must run on the UI thread after the layout is inflated,
 * because each lookup fails if its id is missing or has the wrong type. unbind() reverses all of
 * it: it clears the activity's view fields, detaches the six listeners and drops the target, and
 * it may be called only once.
 */
package com.pridatra.mall.cash.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pridatra.mall.R;
import com.pridatra.mall.widget.DetailView;

/**
 * The type parameter lets subclasses of CashTypeActivity reuse this binding while still writing to
 * the fields declared on CashTypeActivity.
 */
public class CashTypeActivity_ViewBinding<T extends CashTypeActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind() succeeds; unbind() uses null here to detect a
     * second call.
     */
    protected T target;

    /**
     * Kept separately from the activity's own field so unbind() can detach this view's listener
     * after that field has already been set to null.
     */
    private View viewRlAddBankCard;

    private View viewTvEnsureBottom;

    private View viewLlChooseBank;

    private View viewDvRelated;

    private View viewLlMonthlyPayment;

    /**
     * The question icon has no matching field on the activity, so this reference is the only way
     * unbind() can reach it to remove its listener.
     */
    private View viewIvQuestion;

    @UiThread
    public CashTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if R.id.gv_staging_type is absent or is not a GridView, so
        // a layout change that drops or retypes this view fails here rather than later with a
        // NullPointerException; the quoted string names the field in that error.
        target.gvStagingType = Utils.findRequiredViewAsType(source, R.id.gv_staging_type, "field 'gvStagingType'", GridView.class);
        // For clickable views, the lookup and the cast are split so the same View can both fill
        // the typed field and receive the listener.
        view = Utils.findRequiredView(source, R.id.rl_add_bank_card, "field 'rlAddBankCard' and method 'onClick'");
        target.rlAddBankCard = Utils.castView(view, R.id.rl_add_bank_card, "field 'rlAddBankCard'", RelativeLayout.class);
        viewRlAddBankCard = view;
        // DebouncingOnClickListener drops a click that arrives too soon after an earlier debounced
        // click, which guards against double taps on this button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            // The enter and exit calls wrap the activity's handler so the instrumentation library
            // can track how long each click takes; exit runs only if onClick returns normally.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // All six clickable views send their clicks to the same handler, so the activity must
            // tell them apart by v.getId().
            target.onClick(v);
            NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvMonthlyPayment = Utils.findRequiredViewAsType(source, R.id.tv_monthly_payment, "field 'tvMonthlyPayment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ensure_bottom, "field 'tvEnsureBottom' and method 'onClick'");
        target.tvEnsureBottom = Utils.castView(view, R.id.tv_ensure_bottom, "field 'tvEnsureBottom'", TextView.class);
        viewTvEnsureBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            target.onClick(v);
            NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The bank chooser gets the same lookup, field, saved-reference and listener treatment as
        // the add-card row above.
        view = Utils.findRequiredView(source, R.id.ll_choose_bank, "field 'llChooseBank' and method 'onClick'");
        target.llChooseBank = Utils.castView(view, R.id.ll_choose_bank, "field 'llChooseBank'", LinearLayout.class);
        viewLlChooseBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            target.onClick(v);
            NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvAvailableCredit = Utils.findRequiredViewAsType(source, R.id.tv_available_credit, "field 'tvAvailableCredit'", TextView.class);
        target.rlCashType = Utils.findRequiredViewAsType(source, R.id.rl_cash_type, "field 'rlCashType'", RelativeLayout.class);
        target.tvDrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_draw_money, "field 'tvDrawMoney'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.llBgTop = Utils.findRequiredViewAsType(source, R.id.ll_bg_top, "field 'llBgTop'", LinearLayout.class);
        target.cbDescLoan = Utils.findRequiredViewAsType(source, R.id.cb_desc_loan, "field 'cbDescLoan'", CheckBox.class);
        target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
        target.tvAgreementLoan = Utils.findRequiredViewAsType(source, R.id.tv_agreement_loan, "field 'tvAgreementLoan'", TextView.class);
        // DetailView is a custom widget, so castView checks that the view with this id is that
        // exact class or a subclass before storing it.
        view = Utils.findRequiredView(source, R.id.dv_related, "field 'dvRelated' and method 'onClick'");
        target.dvRelated = Utils.castView(view, R.id.dv_related, "field 'dvRelated'", DetailView.class);
        viewDvRelated = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            target.onClick(v);
            NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvAgreementRelated = Utils.findRequiredViewAsType(source, R.id.tv_agreement_related, "field 'tvAgreementRelated'", TextView.class);
        target.cbDescRelated = Utils.findRequiredViewAsType(source, R.id.cb_desc_related, "field 'cbDescRelated'", CheckBox.class);
        target.llAgreementRelated = Utils.findRequiredViewAsType(source, R.id.ll_agreement_related, "field 'llAgreementRelated'", LinearLayout.class);
        target.llAgreementTreasureBox = Utils.findRequiredViewAsType(source, R.id.ll_agreement_treasure_box, "field 'llAgreementTreasureBox'", LinearLayout.class);
        target.llAgreementInsurance = Utils.findRequiredViewAsType(source, R.id.ll_agreement_insurance, "field 'llAgreementInsurance'", LinearLayout.class);
        // The whole monthly-payment row is clickable, while tvMonthlyPayment, bound earlier, is
        // only a text field inside it.
        view = Utils.findRequiredView(source, R.id.ll_monthly_payment, "field 'llMonthlyPayment' and method 'onClick'");
        target.llMonthlyPayment = Utils.castView(view, R.id.ll_monthly_payment, "field 'llMonthlyPayment'", LinearLayout.class);
        viewLlMonthlyPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            target.onClick(v);
            NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.etAmounts = Utils.findRequiredViewAsType(source, R.id.et_amounts, "field 'etAmounts'", EditText.class);
        target.cbDescTreasureBox = Utils.findRequiredViewAsType(source, R.id.cb_desc_treasure_box, "field 'cbDescTreasureBox'", CheckBox.class);
        target.tvAgreementTreasureBox = Utils.findRequiredViewAsType(source, R.id.tv_agreement_treasure_box, "field 'tvAgreementTreasureBox'", TextView.class);
        target.cbDescInsurance = Utils.findRequiredViewAsType(source, R.id.cb_desc_insurance, "field 'cbDescInsurance'", CheckBox.class);
        target.tvAgreementInsurance = Utils.findRequiredViewAsType(source, R.id.tv_agreement_insurance, "field 'tvAgreementInsurance'", TextView.class);
        // The description mentions only the method because no activity field receives this view; a
        // missing id still throws.
        view = Utils.findRequiredView(source, R.id.iv_question, "method 'onClick'");
        viewIvQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            target.onClick(v);
            NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Subclass bindings that override this must call super.unbind(), or the fields and listeners
     * set up here stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of failing silently, because the first call already set
        // target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing all 27 view fields keeps the activity from holding onto views after they are no
        // longer used; any activity code that touches these fields after unbind() will get a
        // NullPointerException.
        target.gvStagingType = null;
        target.rlAddBankCard = null;
        target.tvMonthlyPayment = null;
        target.tvEnsureBottom = null;
        target.llChooseBank = null;
        target.tvBankName = null;
        target.tvAvailableCredit = null;
        target.rlCashType = null;
        target.tvDrawMoney = null;
        target.tvCoupon = null;
        target.llBgTop = null;
        target.cbDescLoan = null;
        target.ivBank = null;
        target.tvAgreementLoan = null;
        target.dvRelated = null;
        target.tvAgreementRelated = null;
        target.cbDescRelated = null;
        target.llAgreementRelated = null;
        target.llAgreementTreasureBox = null;
        target.llAgreementInsurance = null;
        target.llMonthlyPayment = null;
        target.llCoupon = null;
        target.etAmounts = null;
        target.cbDescTreasureBox = null;
        target.tvAgreementTreasureBox = null;
        target.cbDescInsurance = null;
        target.tvAgreementInsurance = null;

        // Removing each listener breaks the link from the view back to the anonymous listener,
        // which holds the final target from the constructor. Without this, the activity stays
        // reachable through any view that outlives it.
        viewRlAddBankCard.setOnClickListener(null);
        viewRlAddBankCard = null;
        viewTvEnsureBottom.setOnClickListener(null);
        viewTvEnsureBottom = null;
        viewLlChooseBank.setOnClickListener(null);
        viewLlChooseBank = null;
        viewDvRelated.setOnClickListener(null);
        viewDvRelated = null;
        viewLlMonthlyPayment.setOnClickListener(null);
        viewLlMonthlyPayment = null;
        viewIvQuestion.setOnClickListener(null);
        viewIvQuestion = null;

        // Cleared last so that the check above rejects any later call to unbind().
        this.target = null;
    }
}
