/*
 * Shows the bill screen. It is a two-page pager of RepaymentFragment instances, for the current
 * month and for history, fed by a RepaymentPresenter. initView creates the presenter and the title
 * bar. setData then waits until the main message queue is idle, builds the pages and asks the
 * presenter to load the current user's bills. The RepaymentView callback showRepayment passes the
 * same data set to both pages. Payment results come back through onActivityResult and are mapped
 * to a status that either reloads the bill or shows a toast. The lifecycle overrides wrap the base
 * calls with NBS timing hooks.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.PayResultParser;
import com.pridatra.mall.me.presenter.RepaymentPresenter;
import com.pridatra.mall.me.view.contract.RepaymentView;
import com.pridatra.mall.me.view.fragment.RepaymentFragment;
import com.pridatra.mall.model.bean.response.RepaymentBean;
import com.pridatra.mall.model.bean.response.RepaymentResponse;
import com.pridatra.mall.utils.AppLogger;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.NoScrollViewPager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 还款
 */
@NBSInstrumented
public class RepaymentActivity extends BaseActivity implements RepaymentView {

    /**
     * Assigned directly by RepaymentActivity_ViewBinding, so it must not be private.
     */
    @BindView(R.id.vp_bill)
    NoScrollViewPager vpBill;

    private BillPagerAdapter pagerAdapter;
    private RepaymentPresenter presenter;

    /**
     * This is the same list object the adapter holds; the adapter's instantiateItem writes into
     * it.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Null until the idle handler in setData has run; the adapter may later replace it with a
     * fragment restored by the FragmentManager.
     */
    private RepaymentFragment currentMonthFragment; //当月
    private RepaymentFragment historyFragment; //历史


    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, RepaymentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bill_list);

        GrowingIO.getInstance().track("账单");
        GrowingIO.getInstance().setPageVariable(this, "repayment", "账单");
        baseLayout.setTitle("账单");
        baseLayout.showRightLayout();


        baseLayout.setRightTextColor(R.color.color_696969);
        baseLayout.setRightTextAndListener("交易查询", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TransactionSearchActivity.start(mBaseContext);
                //统计 点击交易查询按钮
                EventUtils.trackEvent(mBaseContext, "l_3");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Created here because initPresenters and the idle handler in setData both read this
        // field.
        presenter = new RepaymentPresenter(this);

        EventUtils.trackEvent(mBaseContext, "l_1");
    }

    @Override
    protected BasePresenter[] initPresenters() {
        // Returns the presenter made in initView; if this ran before initView, the array would
        // hold null.
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {
        // Defers fragment setup and the first load until the main queue has no pending messages,
        // so the initial layout work runs first.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Must run before the load, so both fragment fields exist by the time
                // showRepayment uses them.
                initFragments();
                presenter.loadRepayment(UserManager.getInstance().getUserId());
                // Returning false removes the handler after one run; returning true would rebuild
                // the pages and reload on every idle moment.
                return false;
            }
        });
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Both pages are the same fragment class, distinguished only by the isCurrentMonth
        // argument: true for page 0, false for page 1.
        currentMonthFragment = new RepaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCurrentMonth", true);

        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isCurrentMonth", false);

        currentMonthFragment.setArguments(bundle);

        historyFragment = new RepaymentFragment();
        historyFragment.setArguments(bundle1);
        fragments.add(currentMonthFragment);
        fragments.add(historyFragment);

        // The adapter points these fields at the instances it actually shows, restored or new, so
        // showRepayment and refresh reach the pages it shows.
        pagerAdapter = new BillPagerAdapter(getSupportFragmentManager(), fragments);
        vpBill.setAdapter(pagerAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    public void setCurrentPage(int index) {
        // Passing false switches pages without the smooth-scroll animation.
        vpBill.setCurrentItem(index, false);
    }

    @Override
    public void showRepayment(RepaymentResponse.RepaymentHeaderBean currentRep, RepaymentResponse.RepaymentHeaderBean historyRep,
            RepaymentResponse.HeaderBean header, ArrayList<RepaymentBean> currentMonth, ArrayList<RepaymentBean> history) {
        // Both pages receive the full data set, for the current month and for history alike.
        currentMonthFragment.showRepayment(currentRep, historyRep, header, currentMonth, history);
        historyFragment.showRepayment(currentRep, historyRep, header, currentMonth, history);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Null checks are needed because a new intent can arrive before the idle handler has
        // created the fragments.
        if (currentMonthFragment != null) {
            currentMonthFragment.refresh();
        }

        if (historyFragment != null) {
            historyFragment.refresh();
        }
    }

    public void refreshData() {
        presenter.loadRepayment(UserManager.getInstance().getUserId());
    }

    /**
     * Logs every input under one tag, then passes orderId, merchantId, appId and signData, in that
     * order, to the SDK object.
     */
    public void payWithJdPay(String orderId, String merchantId, String signData) {
        com.jdpaysdk.author.a_2 jdPay = new com.jdpaysdk.author.a_2();
        String appId = "YOUR_JDPAY_APP_ID";
        AppLogger.infoWithTag("repayment#jdpay#", "入参#####################");
        AppLogger.infoWithTag("repayment#jdpay#", "orderId = " + orderId);
        AppLogger.infoWithTag("repayment#jdpay#", "merchantId = " + merchantId);
        AppLogger.infoWithTag("repayment#jdpay#", "appId = " + appId);
        AppLogger.infoWithTag("repayment#jdpay#", "signData = " + signData);
        jdPay.a(RepaymentActivity.this, orderId, merchantId, appId, signData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A missing intent produces a toast and an early return, whatever the request or result
        // code.
        if (intent == null) {
            Toast.makeText(this, "返回为NULL", Toast.LENGTH_LONG).show();
            return;
        }

        // Only result code 1024 is parsed as a payment result; any other code does nothing beyond
        // the super call.
        if (resultCode == 1024) {
            String jdResult = intent.getStringExtra("jdpay_Result");
            AppLogger.infoWithTag("repayment#jdpay#", "结果#####################");
            AppLogger.infoWithTag("repayment#jdpay#", "JdResult = " + jdResult);
            handlePayResult(jdResult);
        }
    }

    private void handlePayResult(String jdResult) {
        try {
            // Any exception from parsing or handling is caught below; its stack trace is printed
            // and no toast is shown.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jdResult);
            String payStatus = jsonObject.optString("payStatus");

            // Starts at -1, so a payStatus outside the four known strings falls to the default
            // branch.
            int resultStatus = -1;
            switch (payStatus) {
                case "JDP_PAY_FAIL":
                    resultStatus = 4;
                    break;
                case "JDP_PAY_NOTHING":
                    resultStatus = 1;
                    break;
                case "JDP_PAY_SUCCESS":
                    resultStatus = 0;
                    break;
                case "JDP_PAY_CANCEL":
                    resultStatus = 2;
                    break;
            }
            // For example, payStatus "JDP_PAY_CANCEL" maps to 2 and shows the cancel toast, and
            // "JDP_PAY_NOTHING" maps to 1 and shows the same toast. Only success reloads the bill.
            switch (resultStatus) {
                case 0:
                    presenter.loadRepayment(UserManager.getInstance().getUserId());
                    break;
                case 1:
                case 2:
                    ToastUtils.showLongToast("用户取消京东支付！");
                    break;
                case 4:
                    showPayError(jsonObject.optString("errorCode"));
                    break;
                default:
                    // This branch also covers a result with no payStatus key, because optString
                    // returns an empty string in that case.
                    AppLogger.error("京东支付错误，居然在文档定义的payStatus以外");
                    showPayError(jsonObject.optString("errorCode"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPayError(String errorCode) {
        // Turns the error code into a readable message through PayResultParser before showing it
        // in a long toast.
        ToastUtils.showLongToast("京东支付失败：" + PayResultParser.getErrorMessage(errorCode));
    }

    private class BillPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public BillPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a state restore, super returns the fragment the FragmentManager kept rather
            // than calling getItem, so the list and the fields are updated to that instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            // The positions follow the order used in initFragments: 0 is the current month and 1
            // is history. The casts hold because both pages are RepaymentFragment.
            if (position == 0) {
                currentMonthFragment = (RepaymentFragment) fragment;
            } else if (position == 1) {
                historyFragment = (RepaymentFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 2 as built in initFragments.
            return fragments.size();
        }
    }

    @Override
    public void onRepaymentLoad() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Tracing starts before super.onCreate, so the base activity's setup is included in the
    	// measured time.
    	NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then defers to the default handling, so back-key behaviour is
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
    	// In each override below, the begin hook runs before super and the end hook after it, so
    	// the timed span covers the base class's work.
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
