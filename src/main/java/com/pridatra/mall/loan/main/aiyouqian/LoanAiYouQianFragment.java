/*
 * Shows the cash-loan card. Banner text and quota come from AppSettings when the view is created.
 * The active info then loaded by LoanAiYouQianPresenter decides whether the apply panel or the
 * available-amount panel is visible. The presenter calls back showActiveInfo, which stores the
 * response in activeResponse and redraws; handleActiveClick reads the same field to pick an
 * authentication screen. Active info is requested when the view is created and again on every
 * resume.
 */
package com.pridatra.mall.loan.main.aiyouqian;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthActivity;
import com.pridatra.mall.auth.name.AuthNameActivity;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.loan.cash.LoanBorrowMoneyActivity;
import com.pridatra.mall.loan.data.LoanAiYouQianActiveResponse;
import com.pridatra.mall.model.bean.response.AuthBannerResponse;
import com.pridatra.mall.utils.preference.AppSettings;

@NBSInstrumented
public class LoanAiYouQianFragment extends BaseFragment implements LoanAiYouQianView {
    @BindView(R.id.ll_cash_loan_bg)
    LinearLayout llCashLoanBg;
    @BindView(R.id.ll_apply_cash)
    LinearLayout llApplyCash;
    @BindView(R.id.ll_loan_cash)
    LinearLayout llLoanCash;
    @BindView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_banner_tips)
    TextView tvBannerTips;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.tv_active)
    TextView tvActive;

    /**
     * Latest active info. It is null until the first presenter callback, and updateAmountView and
     * handleActiveClick both return early while it is null.
     */
    private LoanAiYouQianActiveResponse activeResponse;
    private LoanAiYouQianPresenter livePresenter;

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View contentView = View.inflate(mBaseContext, R.layout.loan_aiyouqian_fragment, null);
        ButterKnife.bind(this, contentView);
        baseLayout.setTopBarVisibility(false, false);
        // Created with this fragment as its view, and the first load starts at once. onResume asks
        // again, so two requests may run when the fragment first appears.
        livePresenter = new LoanAiYouQianPresenter(this);
        livePresenter.loadActiveInfo();
        initDataDelay();
        return contentView;
    }

    @Override
    public void initDataDelay() {
        // Fills the banner hint and amount from stored banner data. If active info later reports a
        // non-zero limit, updateAmountView overwrites tvAmount.
        AuthBannerResponse cashLoanBannerData = AppSettings.getCashLoanBannerData();
        tvBannerTips.setText(cashLoanBannerData.rateDesc);
        tvAmount.setText(cashLoanBannerData.quota);
    }

    @Override
    public void showActiveInfo(LoanAiYouQianActiveResponse response) {
        this.activeResponse = response;
        updateAmountView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (livePresenter != null) {
            livePresenter.loadActiveInfo();
        }
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.tv_active, R.id.tv_borrow_money})
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_borrow_money:
                LoanBorrowMoneyActivity.start(getContext());
                break;
            case R.id.tv_active:
                handleActiveClick();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A totalLimit of zero shows the centered apply panel with the maximum-amount title. Its
     * button reads 额度审核中 when activeStatus is 70 and 立即激活 otherwise. Any non-zero limit, e.g.
     * 3000, hides the apply panel, shows the left-aligned loan panel and writes the limit into
     * both tvAmount and tvAllAmount.
     */
    private void updateAmountView() {

        if (activeResponse == null) {
            return;
        }

        if (activeResponse.totalLimit.floatValue() == 0) {
            llCashLoanBg.setGravity(Gravity.CENTER);
            llApplyCash.setVisibility(View.VISIBLE);
            llLoanCash.setVisibility(View.GONE);
            tvAllAmount.setText("最高额度(元)");
            if (activeResponse.activeStatus == 70) {
                tvActive.setText("额度审核中");
            } else {
                tvActive.setText("立即激活");
            }
        } else {
            llCashLoanBg.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            llApplyCash.setVisibility(View.GONE);
            llLoanCash.setVisibility(View.VISIBLE);
            tvAmountTitle.setText("可用额度(元)");
            tvAmount.setText(String.valueOf(activeResponse.totalLimit));
            tvAllAmount.setText(String.valueOf(activeResponse.totalLimit));
        }
    }

    /**
     * authenticationStatus 20 opens name authentication. Status 10 opens AuthActivity with an int
     * argument chosen from activeStatus: 40 or 50 give 2, 60 gives 3, 70 does nothing, and any
     * other value gives 0. Any other authenticationStatus does nothing, and every route passes the
     * type "XYD".
     */
    private void handleActiveClick() {
        if (activeResponse == null) {
            return;
        }
        if (activeResponse.authenticationStatus == 20) {
            AuthNameActivity.startAuthNameWithType(getContext(), "XYD");
        } else if (activeResponse.authenticationStatus == 10) {
            switch (activeResponse.activeStatus) {
                default:
                    AuthActivity.startAuthWithType(getContext(), 0, "XYD");
                    break;
                case 40:
                case 50:
                    AuthActivity.startAuthWithType(getContext(), 2, "XYD");
                    break;
                case 60:
                    AuthActivity.startAuthWithType(getContext(), 3, "XYD");
                    break;
                case 70:
                    //审核中状态点击
                    break;
            }
        }
    }
}
