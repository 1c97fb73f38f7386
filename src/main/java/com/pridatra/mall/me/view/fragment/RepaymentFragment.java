/*
 * One page of the repayment screen, showing the current bill or the next one according to the
 * isCurrentMonth argument. RepaymentActivity pushes data in through showRepayment, and the tabs
 * ask it to switch pages. The adapter reports the selected total, which enables the repay button,
 * and the selected contract, which sets selectedContract. Tapping repay asks for an amount, loads
 * bank cards and offers the type 1 channel plus one entry per card. On confirm it sends the
 * contract, instalment, amount in cents and card number to payRepayment, and the showCardInfo
 * answer goes back to RepaymentActivity.payWithJdPay.
 */
package com.pridatra.mall.me.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseFragment;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.listener.ConfirmListener;
import com.pridatra.mall.me.adapter.RepaymentAdapter;
import com.pridatra.mall.me.adapter.RepaymentChooseAdapter;
import com.pridatra.mall.me.presenter.InstalmentDetailPresenter;
import com.pridatra.mall.me.view.activity.RepaymentActivity;
import com.pridatra.mall.me.view.activity.TransactionDetailActivity;
import com.pridatra.mall.me.view.contract.InstalmentDetailView;
import com.pridatra.mall.me.view.dialog.RepaymentChooseDialog;
import com.pridatra.mall.me.view.dialog.RepaymentDialog;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.model.bean.response.InstalmentDetailResponse;
import com.pridatra.mall.model.bean.response.RepaymentBean;
import com.pridatra.mall.model.bean.response.RepaymentResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 账单的一页：参数 "isCurrentMonth" 为 true 时显示本期待还，否则显示下期；页头两个页签切换 RepaymentActivity 的页面。
 * 立即还款：输入金额（RepaymentDialog）→ 选京东支付或银行卡（RepaymentChooseDialog）→ 取京东支付参数 →
 * RepaymentActivity.payWithJdPay。
 */
public class RepaymentFragment extends BaseFragment implements RepaymentAdapter.SelectionListener, InstalmentDetailView {

    /**
     * Fixed in initView from the arguments; a missing argument makes this the next-bill page.
     */
    private boolean isCurrentMonth;
    /**
     * The rows the adapter shows, title rows included. The adapter holds this same list, so it is
     * cleared and refilled in place.
     */
    private final ArrayList<RepaymentBean> bills = new ArrayList<>();
    private RepaymentAdapter adapter;
    private TextView tvHeaderTitle;
    private TextView tvHeaderAmount;
    private TextView tvHeaderDate;
    private TextView tvTotal;
    private TextView tvRepay;
    private InstalmentDetailPresenter presenter;
    /** The contract row of the bill chosen last, and the amount typed in the RepaymentDialog. */
    private RepaymentBean selectedContract;
    /**
     * The amount text from RepaymentDialog, turned into cents only when the channel is confirmed.
     */
    private String repayAmount;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isCurrentMonth = getArguments() != null && getArguments().getBoolean("isCurrentMonth");
        baseLayout.setTopBarVisibility(false, false);
        View view = inflater.inflate(R.layout.fragment_repayment, null);
        tvHeaderTitle = (TextView) view.findViewById(R.id.tv_header_title);
        tvHeaderAmount = (TextView) view.findViewById(R.id.tv_header_amount);
        tvHeaderDate = (TextView) view.findViewById(R.id.tv_header_date);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        tvRepay = (TextView) view.findViewById(R.id.tv_repay);
        tvRepay.setOnClickListener(this);
        // Marks this page's tab as selected; both tabs report back to onClick.
        view.findViewById(isCurrentMonth ? R.id.tv_tab_current : R.id.tv_tab_next).setSelected(true);
        view.findViewById(R.id.tv_tab_current).setOnClickListener(this);
        view.findViewById(R.id.tv_tab_next).setOnClickListener(this);
        ListView lvRepayment = (ListView) view.findViewById(R.id.lv_repayment);
        adapter = new RepaymentAdapter(mBaseContext, bills);
        adapter.setListener(this);
        lvRepayment.setAdapter(adapter);
        lvRepayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so position indexes bills directly. Title rows and rows
                // without a contract number open nothing.
                RepaymentBean bean = bills.get(position);
                if (!bean.isTitle && bean.contractNo != null) {
                    TransactionDetailActivity.start(mBaseContext, bean.contractNo);
                }
            }
        });
        return view;
    }

    @Override
    protected BasePresenter[] initPresenters() {
        presenter = new InstalmentDetailPresenter(this);
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void initDataDelay() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_repay) {
            RepaymentDialog dialog = new RepaymentDialog(mBaseContext);
            dialog.setOnAmountListener(new RepaymentDialog.OnAmountListener() {
                @Override
                public void onAmount(String amount) {
                    repayAmount = amount;
                    // Only stores the amount; the presenter answers the card request in
                    // showBankCards.
                    presenter.loadBankCards(true, false);
                }
            });
            dialog.show();
            // The return keeps the repay click away from the tab switch below. Any other click
            // comes from a tab: the current tab gives page 0, and the next tab gives page 1.
            return;
        }
        ((RepaymentActivity) mBaseContext).setCurrentPage(v.getId() == R.id.tv_tab_current ? 0 : 1);
    }

    public void showRepayment(RepaymentResponse.RepaymentHeaderBean currentRep, RepaymentResponse.RepaymentHeaderBean historyRep,
                              RepaymentResponse.HeaderBean header, ArrayList<RepaymentBean> currentMonth, ArrayList<RepaymentBean> history) {
        // The views are null until initView runs, so data pushed before then is dropped.
        if (tvHeaderTitle == null) {
            return;
        }
        RepaymentResponse.RepaymentHeaderBean summary = isCurrentMonth ? currentRep : historyRep;
        // Without a summary, a default title and "¥0.00" are shown.
        tvHeaderTitle.setText(summary != null ? summary.title : (isCurrentMonth ? "本期应还" : "下期应还"));
        tvHeaderAmount.setText("¥" + (summary != null ? summary.repayAmount : "0.00"));
        tvHeaderDate.setText(header == null ? "" : (isCurrentMonth ? header.repayDate : header.nextRepayDate));
        tvTotal.setText("");
        // Each new bill clears the selection display, leaving the total blank and repay disabled
        // until the adapter reports a total again.
        tvRepay.setEnabled(false);
        bills.clear();
        // Only this page's list is shown; the other list belongs to the sibling page.
        bills.addAll(isCurrentMonth ? currentMonth : history);
        adapter.notifyDataSetChanged();
        if (bills.isEmpty()) {
            baseLayout.showDefaultEmpty("暂无账单");
        } else {
            baseLayout.hideEmpty();
        }
    }

    /** Reloads the bill; both pages get the new data from RepaymentActivity. */
    public void refresh() {
        // Does nothing when the fragment is hosted by any other activity.
        if (mBaseContext instanceof RepaymentActivity) {
            ((RepaymentActivity) mBaseContext).refreshData();
        }
    }

    @Override
    public void onTotalChanged(double total, String productType) {
        // e.g. total 1234.5 gives "已选 ¥1234.50"; zero or a negative total blanks the text and
        // disables repay.
        tvTotal.setText(total > 0 ? String.format(Locale.CHINA, "已选 ¥%.2f", total) : "");
        tvRepay.setEnabled(total > 0);
    }

    @Override
    public void onContractSelected(String contractId) {
        // There is no break, so with duplicate ids the last matching row wins. A null id leaves
        // selectedContract unchanged.
        for (RepaymentBean bean : bills) {
            if (!bean.isTitle && contractId != null && contractId.equals(bean.contractId)) {
                selectedContract = bean;
            }
        }
    }

    /** The channels to repay with: JD Pay (type 1) and each bound card (type 2). */
    @Override
    public void showBankCards(List<BankCardListResponse.BankInfoListBean> bankInfoListResponse) {
        List<RepaymentChooseAdapter.RepaymentItem> items = new ArrayList<>();
        RepaymentChooseAdapter.RepaymentItem jdPay = new RepaymentChooseAdapter.RepaymentItem();
        // The type 1 entry always comes first, even when there are no cards.
        jdPay.type = 1;
        items.add(jdPay);
        if (AppUtils.isNotEmpty(bankInfoListResponse)) {
            for (BankCardListResponse.BankInfoListBean card : bankInfoListResponse) {
                RepaymentChooseAdapter.RepaymentItem item = new RepaymentChooseAdapter.RepaymentItem();
                item.type = 2;
                item.bankName = card.bankName;
                // This card number is what payRepayment receives when a type 2 entry is chosen.
                item.cardNumber = card.bankNo;
                item.iconUrl = card.bankIconUrl;
                items.add(item);
            }
        }
        final RepaymentChooseDialog chooseDialog = new RepaymentChooseDialog(mBaseContext);
        chooseDialog.setItems(items);
        chooseDialog.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                RepaymentChooseAdapter.RepaymentItem item = chooseDialog.getSelectedItem();
                chooseDialog.dismiss();
                // Uses Math.round rather than a cast, because 4.35 * 100 is 434.99999999999994,
                // which a cast would cut to 434. A type 1 choice sends a null card number.
                presenter.payRepayment(selectedContract.contractNo, selectedContract.numInstalment,
                        Math.round(Double.parseDouble(repayAmount) * 100D), item.type == 2 ? item.cardNumber : null);
            }
        });
        chooseDialog.show();
    }

    /** The JD Pay order, merchant and signature of the repayment: RepaymentActivity pays with them. */
    @Override
    public void showCardInfo(String orderId, String merchantId, String signData) {
        ((RepaymentActivity) mBaseContext).payWithJdPay(orderId, merchantId, signData);
    }

    @Override
    public void showError(String message) {
        // Errors from any presenter call are shown as a long toast.
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showLoading5() {
    }

    @Override
    public void showInstalmentDetail(InstalmentDetailResponse instalmentDetailResponse, String channelId) {
    }
}
