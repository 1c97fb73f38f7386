/*
 * Shows one month's loan bill. It reads the year and month passed by start and hands them to a
 * presenter, which is given this activity as its view. The YearView callbacks below fill the
 * screen: one of three repayment panels (finished, unfinished, empty), the month navigation, the
 * bill totals and the billing-cycle text. The content area stays hidden until showContent is
 * called. Clicks on the navigation, totals, detail and repay views go to the presenter or open
 * other screens, and the lifecycle overrides wrap the superclass calls with performance-tracing
 * calls.
 */
package com.pridatra.mall.loan.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements YearView so this activity can be passed to the presenter. The annotation marks the
 * class for the tracing agent whose calls appear in the lifecycle overrides.
 */
@NBSInstrumented
public class LoanBillMonthActivity extends BaseActivity implements YearContract.YearView {
    @BindView(R.id.tv_month_previous)
    TextView mTvMonthPrevious;
    @BindView(R.id.container_month_previous)
    LinearLayout mContainerMonthPrevious;
    @BindView(R.id.tv_month_current)
    TextView mTvMonthCurrent;
    @BindView(R.id.tv_month_next)
    TextView mTvMonthNext;
    @BindView(R.id.container_month_next)
    LinearLayout mContainerMonthNext;
    @BindView(R.id.container_repay_finished)
    LinearLayout mContainerRepayFinished;
    @BindView(R.id.tv_loan_remain)
    TextView mTvLoanRemain;
    @BindView(R.id.tv_overdue)
    TextView mTvOverdue;
    @BindView(R.id.tv_loan_unfinished_warming)
    TextView mTvLoanUnfinishedWarming;
    @BindView(R.id.btn_repay)
    TextView mBtnRepay;
    @BindView(R.id.container_repay_unfinished)
    LinearLayout mContainerRepayUnfinished;
    @BindView(R.id.container_bill_empty)
    View mContainerRepayEmpty;
    @BindView(R.id.tv_loan_total)
    TextView mTvLoanTotal;
    @BindView(R.id.container_loan_total)
    LinearLayout mContainerLoanTotal;
    @BindView(R.id.tv_loan_paid)
    TextView mTvLoanPaid;
    @BindView(R.id.container_loan_paid)
    LinearLayout mContainerLoanPaid;
    @BindView(R.id.tv_loan_discount)
    TextView mTvLoanDiscount;
    @BindView(R.id.container_loan_discount)
    LinearLayout mContainerLoanDiscount;
    @BindView(R.id.tv_cycle)
    TextView mTvCycle;
    @BindView(R.id.tv_loan_consume_count)
    TextView mTvLoanConsumeCount;
    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;
    @BindView(R.id.container_loan_detail)
    LinearLayout mContainerLoanDetail;
    @BindView(R.id.container_bill_all)
    LinearLayout mContainerBillAll;
    /**
     * Created in setData rather than at construction, so it is null until setData runs. Every
     * click branch except the cycle dialog and the year screen dereferences it.
     */
    YearContract.YearPresenter presenter;

    /**
     * The extra keys must match the ones read in setData.
     */
    public static void start(Context context, int year, int month) {
        Intent intent = new Intent(context, LoanBillMonthActivity.class);
        intent.putExtra("EXTRA_YEAR", year);
        intent.putExtra("EXTRA_MONTH", month);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.loan_bill_activity_month);
        // The discount row starts hidden and nothing in this class shows it again. Its click case
        // and the discount text set in showLoanDetail stay out of sight unless some other code
        // makes the row visible.
        mContainerLoanDiscount.setVisibility(View.GONE);
        baseLayout.setTitle("账单详情");
        // The whole content area stays hidden until showContent is called, so none of the panels
        // below appear before then.
        baseLayout.setContentVisibiy(View.GONE);
        // Records an inspection event under a fixed tag each time the view is initialised, with no
        // extra payload.
        InspectManager.catchData(null, new InspectDataItem("AH_C_MonthBill"));
    }

    @Override
    public void setData() {
        presenter = new LoanBillMonthPresenter(this);
        // -1 is the fallback when the activity was launched without these extras. It is passed to
        // loadBill unchanged.
        int year = getIntent().getIntExtra("EXTRA_YEAR", -1);
        int month = getIntent().getIntExtra("EXTRA_MONTH", -1);
        presenter.loadBill(year, month);
    }

    @OnClick({R.id.container_month_previous, R.id.tv_month_current, R.id.container_month_next,
            R.id.btn_repay, R.id.container_loan_total, R.id.container_loan_paid,
            R.id.container_loan_discount, R.id.container_loan_detail, R.id.container_bill_all,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_month_previous:
                presenter.goToPrevMonth();
                break;
            case R.id.container_month_next:
                presenter.goToNextMonth();
                break;
            case R.id.container_loan_total:
                presenter.openBillDetail();
                break;
            case R.id.container_loan_paid:
                presenter.openRepaymentRecord();
                break;
            case R.id.container_loan_discount:
                presenter.openRefundRecord();
                break;
            case R.id.container_loan_detail:
                new CycleDetailDialog(this).show();
                break;
            case R.id.btn_repay:
                presenter.checkRepayStatus();
                break;
            case R.id.container_bill_all:
                LoanBillYearActivity.start(this);
                break;
        }
    }

    /**
     * The three repay panels are mutually exclusive. Each show method sets one of them to VISIBLE
     * and the other two to GONE, so whichever show method ran last decides what is on screen.
     */
    @Override
    public void showRepayFinished() {
        mContainerRepayFinished.setVisibility(View.VISIBLE);
        mContainerRepayUnfinished.setVisibility(View.GONE);
        mContainerRepayEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showRepayEmpty() {
        mContainerRepayFinished.setVisibility(View.GONE);
        mContainerRepayUnfinished.setVisibility(View.GONE);
        mContainerRepayEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * repayDate goes through String.valueOf, so a null date becomes the text "null" rather than
     * throwing.
     */
    @Override
    public void showRepayUnfinished(double unpaidTotalAmount, String repayDate, boolean isDue, boolean isPreRepay) {
        mContainerRepayFinished.setVisibility(View.GONE);
        mContainerRepayUnfinished.setVisibility(View.VISIBLE);
        mContainerRepayEmpty.setVisibility(View.GONE);

        // 应还金额
        mTvLoanRemain.setText(StringUtils.formatMoney(unpaidTotalAmount));
        // The sentence is built from three separately coloured parts, with the date as the middle
        // one.
        mTvLoanUnfinishedWarming.setText(StringUtils.formatTip("请于", String.valueOf(repayDate), "前还款", R.color.color_363636, R.color.color_d09e54, R.color.color_363636));

        if (isDue) {// 逾期
            mTvOverdue.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the overdue badge's space, so the rest of the row
            // does not shift between overdue and on-time bills.
            mTvOverdue.setVisibility(View.INVISIBLE);
        }

        // isPreRepay only changes the button label. Both labels lead to the same checkRepayStatus
        // click.
        if (isPreRepay) {// 可提前还款
            mBtnRepay.setText("提前还款");
        } else {
            mBtnRepay.setText("立即还款");
        }
    }

    /**
     * prevMonth and nextMonth are boxed so null can mean there is no neighbouring month, in which
     * case the whole arrow container is removed. Neighbours show only a month number: prevMonth 12
     * appears as "12月" with no year.
     */
    @Override
    public void showMonthNav(int currentYear, int currentMonth, Integer prevMonth, Integer nextMonth) {
        mTvMonthCurrent.setText(currentYear + "年" + currentMonth + "月");

        if (prevMonth == null) {
            mContainerMonthPrevious.setVisibility(View.GONE);
        } else {
            mContainerMonthPrevious.setVisibility(View.VISIBLE);
            mTvMonthPrevious.setText(prevMonth + "月");
        }

        if (nextMonth == null) {
            mContainerMonthNext.setVisibility(View.GONE);
        } else {
            mContainerMonthNext.setVisibility(View.VISIBLE);
            mTvMonthNext.setText(nextMonth + "月");
        }
    }

    @Override
    public void showLoanDetail(double total, double paid, double discount, int consume, String beginDate, String endDate) {
        mTvLoanTotal.setText(StringUtils.formatMoney(total));
        mTvLoanDiscount.setText(StringUtils.formatMoney(discount));
        mTvLoanPaid.setText(StringUtils.formatMoney(paid));
        mTvLoanConsumeCount.setText(consume + "笔明细");

        // Output pattern for both ends of the cycle. A new instance is created per call because
        // SimpleDateFormat instances are not thread-safe to share.
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy年MM月dd日");

        String cycle = "";// 开始日期-结束日期
        if (!TextUtils.isEmpty(beginDate)) {
            try {
                SimpleDateFormat ytsdf = new SimpleDateFormat("yyyy-MM-dd");
                // beginDate, in yyyy-MM-dd form, is parsed as the cycle's closing day, hence the
                // local name. The opening day is derived from it below.
                Date endTime = ytsdf.parse(beginDate);

                Calendar beginCal = Calendar.getInstance();
                beginCal.setTime(endTime);
                // The opening day is one month back, then one day forward: a closing day of the
                // 15th gives an opening day of the 16th of the previous month. Calendar clamps
                // short months, so a closing day of the 31st first steps back to the last day of a
                // shorter month and then adds one.
                beginCal.add(Calendar.MONTH, -1);
                beginCal.add(Calendar.DAY_OF_MONTH, 1);

                cycle = sdfSource.format(beginCal.getTime()) + "-" + sdfSource.format(endTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTvCycle.setText(cycle);

        String tempDeadLine = "";
        if (!TextUtils.isEmpty(endDate)) {
            // Only the first two hyphens are replaced, turning a yyyy-MM-dd string into year,
            // month and day units followed by a fixed 23:59 time. An empty or null endDate clears
            // the label.
            tempDeadLine = endDate.replaceFirst("-", "年").replaceFirst("-", "月") + "日 23:59";
        }
        mTvDeadline.setText(tempDeadLine);
    }

    @Override
    public void showContent() {
        baseLayout.setContentVisibiy(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the measured span includes the base class's
        // creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported to the tracing agent and then handled normally. The return
        // value comes only from super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // This override and onResume bracket the super call with begin and end markers so the
        // agent can time it.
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
        // Start and stop are reported to an application state monitor rather than bracketed with
        // begin and end markers.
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
