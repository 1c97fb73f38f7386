/*
 * Shows a credit-line home screen that switches between an application panel and an active panel
 * with available and total limits, bill day, repayment status and bill entries, depending on
 * UserInfoManager.isCreditActivated(). initView inflates and binds the views and hides the base
 * content. initDataDelay creates a LoanAihuaPresenter once and starts the banner and detail loads.
 * Data then comes back through the LoanAihuaView callbacks, where showAuthBanner leads to
 * updateLoanView and showLoveCost fills the active panel. The billUrl and ruleDialog fields are
 * set by those callbacks and read later by clicks handled in onClick.
 */
package com.pridatra.mall.loan.main.aihua;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.BaseDialog;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.TipsDialog;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.model.bean.response.AuthBannerResponse;
import com.pridatra.mall.model.bean.response.LoveCostBean;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.MoneyUtils;
import com.pridatra.mall.utils.PairParser;
import com.pridatra.mall.utils.UserInfoManager;
import com.pridatra.mall.utils.preference.AppSettings;

import java.util.List;

/**
 * Every view field is assigned by LoanAiHuaFragment_ViewBinding when initView calls
 * ButterKnife.bind, and is set back to null on unbind. View-touching methods therefore assume
 * initView has run.
 */
@NBSInstrumented
public class LoanAiHuaFragment extends BaseFragment implements LoanAihuaView {
    @BindView(R.id.tv_available_money)
    TextView tvAvailableMoney;
    @BindView(R.id.tv_total_money)
    TextView  tvTotalMoney;
    @BindView(R.id.tv_loan_main_month)
    TextView tvLoanMainMonth;
    @BindView(R.id.tv_lc_money_tips)
    TextView tvLcMoneyTips;
    @BindView(R.id.tv_lc_money)
    TextView tvLcMoney;
    @BindView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @BindView(R.id.tv_apply_amount)
    TextView  tvApplyAmount;
    @BindView(R.id.tv_banner_tips)
    TextView tvBannerTips;
    @BindView(R.id.ll_love_cost)
    LinearLayout llLoveCost;
    @BindView(R.id.rl_now_bill)
    RelativeLayout rlNowBill;
    @BindView(R.id.rl_all_bill)
    RelativeLayout rlAllBill;
    @BindView(R.id.ll_apply_loan)
    LinearLayout llApplyLoan;
    @BindView(R.id.ll_loan)
    LinearLayout llLoan;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.rl_amf_bill)
    RelativeLayout rlAmfBill;
    @BindView(R.id.tv_amf_money)
    TextView tvAmfMoney;
    @BindView(R.id.tv_amf_tips)
    TextView tvAmfTips;

    @BindView(R.id.container_creditable)
    LinearLayout mContainerCreditable;
    @BindView(R.id.ll_up_amt)
    LinearLayout llUpAmount;
    @BindView(R.id.ll_up_all_amount)
    LinearLayout llUpAllAmount;
    @BindView(R.id.ah_ad_layout)
    AdLayout ahAdLayout;

    /**
     * Non-null only after initView; refreshView uses it as its guard so calls before inflation do
     * nothing.
     */
    private View rootView;
    /**
     * Stays null until initDataDelay. Being non-null also marks that the initial loads have
     * already been started.
     */
    private LoanAihuaPresenter presenter;
    /**
     * Path that is appended to ApiConfig.getDomain() when the bill-detail row is clicked; set only
     * when showLoveCostDetail makes that row visible.
     */
    private String billUrl;
    /**
     * Created on the first error and reused for every later message.
     */
    private TipsDialog loadingDialog;
    /**
     * Rebuilt by showRuleDialog each time showLoveCost sees upAmtSwitch; stays null until then, so
     * the rule icon click has nothing to show before that.
     */
    private BaseDialog ruleDialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = View.inflate(mBaseContext, R.layout.loan_aihua_fragment, null);
        ButterKnife.bind(this, rootView);
        // Top bar and base content are hidden until data arrives; updateLoanView's inactive branch
        // and showLoveCost later call setContentVisibiy(0), where 0 equals View.VISIBLE.
        baseLayout.setTopBarVisibility(false, false);
        baseLayout.setContentVisibiy(View.GONE);
        // The yearly-bill row is hidden whenever a change-bill-status id is stored that MoneyUtils
        // treats as non-empty and that is not "".
        String changeBillStatusId = UserInfoManager.getInstance().getChangeBillStatusId();
        if(MoneyUtils.isNotEmpty(changeBillStatusId) && !changeBillStatusId.equals("")) {
            rlAllBill.setVisibility(View.GONE);
        }else{
            rlAllBill.setVisibility(View.VISIBLE);
        }
        ahAdLayout.setCode("ahHomePage");
        return rootView;
    }

    @Override
    protected void setListener() {

    }

    /**
     * The seven ids here are the ones the binding class wires to DebouncingOnClickListener. The
     * NBS enter and exit calls bracket the whole dispatch, and super.onClick runs before the
     * switch.
     */
    @Override
    @OnClick({R.id.tv_apply_amount, R.id.ll_love_cost, R.id.rl_now_bill, R.id.rl_all_bill, R.id.rl_amf_bill, R.id.iv_up_amt_rule, R.id.tv_up_amt})
    public void onClick(View view){
        NBSActionInstrumentation.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_apply_amount:
                UserInfoManager.getInstance().applyLoan(mBaseContext);
                break;
            case R.id.ll_love_cost:
                presenter.openAmount();
                break;
            case R.id.rl_now_bill:
                presenter.openBill();
                break;
            case R.id.rl_all_bill:
                presenter.openBillYear();
                break;
            case R.id.rl_amf_bill:
                // Records an inspect item on every click of this row, even when billUrl is empty
                // and no navigation follows.
                InspectManager.catchData(null, new InspectDataItem(""));
                if(MoneyUtils.isNotEmpty(billUrl)) {
                    UrlRouter.navigate(getAct(), "", ApiConfig.getDomain() + billUrl, "");
                }
                break;
            case R.id.iv_up_amt_rule:
                // Opens the rule dialog only if showLoveCost has built one and it is not already
                // on screen.
                if(ruleDialog != null && !ruleDialog.isShowing()){
                    ruleDialog.show();
                }
                break;
            // After submitIncrease this case continues into default, which only breaks.
            case R.id.tv_up_amt:
                if(presenter != null) {
                    presenter.submitIncrease();
                }

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void initDataDelay() {
        // The null check makes the presenter creation and both loads happen on the first call
        // only; later calls are no-ops.
        if(presenter == null){
            presenter = new LoanAihuaPresenter(this);
            presenter.loadAuthBanner();
            presenter.loadLoveCostDetail();
        }
    }

    /**
     * Reapplies the same ad code. The null check covers the period after unbind has cleared the
     * field.
     */
    public void refreshAdLayout(){
        if(ahAdLayout != null) {
            ahAdLayout.setCode("ahHomePage");
        }
    }

    /**
     * Activated users get the loan and bill panels and a left-aligned limit block. Others get the
     * apply panel, a centred block and cached or default banner text.
     */
    private void updateLoanView(){
        if(UserInfoManager.getInstance().isCreditActivated()){
            llApplyLoan.setVisibility(View.GONE);
            llLoan.setVisibility(View.VISIBLE);
            llBill.setVisibility(View.VISIBLE);
            llLoveCost.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            tvAmountTitle.setText("");
            // This branch leaves the base content hidden; showLoveCost is what makes it visible
            // for activated users.
            presenter.loadLoveCost();
        }else{
            // Undoes what showLoveCost sets when upAmtSwitch is true, by restoring wrap-content
            // width and hiding the raise-limit row.
            llUpAllAmount.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            llUpAmount.setVisibility(View.GONE);
            llApplyLoan.setVisibility(View.VISIBLE);
            llLoan.setVisibility(View.GONE);
            llBill.setVisibility(View.GONE);
            llLoveCost.setGravity(Gravity.CENTER);
            tvAmountTitle.setText("");
            AuthBannerResponse loadingToken = AppSettings.getAuthBannerData();
            // fall back to default texts when no cached banner exists
            if(loadingToken !=null) {
                tvBannerTips.setText(loadingToken.rateDesc);
                tvAvailableMoney.setText(loadingToken.quota);
            }else {
                // The fixed default quota "50000" is shown as-is, unlike the MoneyUtils-formatted
                // limits in showLoveCost.
                tvBannerTips.setText("日利率0.09%,极速审核");
                tvAvailableMoney.setText("50000");
            }
            baseLayout.setContentVisibiy(0);
        }
    }

    @Override
    public void showLoveCost(LoveCostBean bean) {
        mContainerCreditable.setVisibility(View.VISIBLE);
        // Limits go through MoneyUtils.formatMoney. The bill day is the second number PairParser
        // extracts from billDate, turned into a string by the + "" concatenation.
        tvAvailableMoney.setText(MoneyUtils.formatMoney(bean.usablePostLimit));
        tvTotalMoney.setText(MoneyUtils.formatMoney(bean.totalPostLimit));
        tvLoanMainMonth.setText(PairParser.parseSecondNumber(bean.billDate) + "");
        updateLoveCost(bean);
        // When upAmtSwitch is false nothing here resets the width or hides the row, so the state
        // from an earlier call remains.
        if(bean.upAmtSwitch){
            llUpAllAmount.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            llUpAmount.setVisibility(View.VISIBLE);
        }
        if(bean.upAmtSwitch) {
            showRuleDialog(bean.upAmtRule);
        }
        baseLayout.setContentVisibiy(0);
    }

    @Override
    public void showAuthBanner(AuthBannerLoginResponse bean) {
        // Every branch sets the same empty text, so tvApplyAmount is cleared for any activeStatus
        // other than 1000, while 1000 keeps its current text; the panel layout is then rebuilt.
        if(bean.activeStatus == 70){
            tvApplyAmount.setText("");
        } else if(bean.activeStatus == 1100){
            tvApplyAmount.setText("");
        } else if(bean.activeStatus != 1000){
            tvApplyAmount.setText("");
        }
        updateLoanView();
    }

    @Override
    public void showError(String errorMsg) {
        // Messages are shown only when the fragment's context is a BaseActivity; otherwise the
        // error is dropped.
        if (getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getContext();
            if (baseActivity == null) {
                return;
            }
            if(loadingDialog ==null) {
                loadingDialog = new TipsDialog(mBaseContext);
            }
            loadingDialog.showMessage(errorMsg);
        }
    }

    @Override
    public void showLoveCostDetail(LoveCostBean bean) {
        // The row is hidden only when status is empty and createStatus is not 1000. For example,
        // status "" with createStatus 1000 still shows the row and stores billUrl.
        if(TextUtils.isEmpty(bean.status) && bean.createStatus != 1000){
            rlAmfBill.setVisibility(View.GONE);
        }else{
            billUrl = bean.billUrl;
            rlAmfBill.setVisibility(View.VISIBLE);
            // A zero repayMoney leaves whatever amount text the view already had.
            if (bean.repayMoney != 0.0){
                String repayMoneyTxt = MoneyUtils.formatMoney(bean.repayMoney);
                tvAmfMoney.setText(repayMoneyTxt);
            }
            // Status "1" gives the amount and tip the same colour, "2" clears the amount, and "0"
            // recolours the amount. Any other value keeps the colours and texts from earlier
            // calls.
            if("1".equals(bean.status)) {
                tvAmfMoney.setTextColor(Color.parseColor("#F63337"));
                tvAmfTips.setText("");
                tvAmfTips.setTextColor(Color.parseColor("#F63337"));
            } else if("2".equals(bean.status)){
                tvAmfMoney.setText("");
                tvAmfTips.setText("");
                tvAmfTips.setTextColor(Color.parseColor("#868686"));
            } else if("0".equals(bean.status)){
                tvAmfMoney.setTextColor(Color.parseColor("#363636"));
                tvAmfTips.setText("");
            }
        }
    }

    /**
     * Called from showLoveCost. Statuses "1" and "0" show the repay amount and return early; an
     * empty or any other status falls through to the hide step at the end.
     */
    private void updateLoveCost(LoveCostBean bean){
        if(!TextUtils.isEmpty(bean.status)) {
            tvLcMoney.setText(MoneyUtils.formatMoney(bean.repayAmt));
            tvLcMoney.setVisibility(View.VISIBLE);
            tvLcMoneyTips.setVisibility(View.VISIBLE);
            if ("1".equals(bean.status)) {
                tvLcMoney.setTextColor(Color.parseColor("#F63337"));
                tvLcMoneyTips.setText("");
                tvLcMoneyTips.setTextColor(Color.parseColor("#F63337"));
                return;
            } else if ("0".equals(bean.status)) {
                tvLcMoney.setTextColor(Color.parseColor("#363636"));
                // With status "0" and repayDay "0" the tip is GONE while the amount stays visible.
                // With repayDay "5" the tip reads "(5".
                if(!TextUtils.isEmpty(bean.repayDay)&&"0".equals(bean.repayDay)){
                    tvLcMoneyTips.setVisibility(View.GONE);
                }else {
                    tvLcMoneyTips.setText("(" + bean.repayDay + "");
                }
                tvLcMoneyTips.setTextColor(Color.parseColor("#868686"));
                return;
            }
        }
        // no status or an unhandled one: hide the amount views
        tvLcMoney.setVisibility(View.INVISIBLE);
        tvLcMoneyTips.setVisibility(View.INVISIBLE);
    }

    /**
     * Public entry for refreshing the panel from outside; safe to call before inflation because of
     * the rootView check.
     */
    public void refreshView(){
        if(rootView != null) {
            updateLoanView();
        }
    }

    /**
     * Any showing dialog is dismissed before a new one replaces the field. Each rule string is
     * rendered through Html.fromHtml, and both the confirm text and the close icon dismiss the
     * dialog.
     */
    private void showRuleDialog(List<String> upAmtRule){
        if(ruleDialog != null && ruleDialog.isShowing()){
            ruleDialog.dismiss();
        }
        ruleDialog = null;
        ruleDialog = new BaseDialog(getAct(), R.layout.dialog_coupon_rule, R.style.customerDialog, Gravity.CENTER, false);
        ListView listView = (ListView)ruleDialog.findViewById(R.id.lv_dialog_rule);
        TextView confirmView = (TextView)ruleDialog.findViewById(R.id.tv_confirm);
        ImageView dismiss = (ImageView)ruleDialog.findViewById(R.id.iv_dismiss);
        TextView tvTitle = (TextView)ruleDialog.findViewById(R.id.tv_title);
        tvTitle.setText("");
        listView.setAdapter(new BaseListAdapter<String>(getAct(), R.layout.lv_dialog_item, upAmtRule) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                TextView tvRule = (TextView) holder.getView(R.id.tv_rule);
                tvRule.setText(Html.fromHtml(item));
            }
        });
        // Both listeners read the ruleDialog field at click time, so they always dismiss whichever
        // dialog the field currently holds.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ruleDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ruleDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Tells BaseFragment to use a translucent status bar for this screen.
     */
    @Override
    protected boolean translateStatusBar() {
        return true;
    }
}
