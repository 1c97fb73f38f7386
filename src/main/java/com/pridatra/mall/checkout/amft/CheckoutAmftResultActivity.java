/*
 * Hosts the amft result screen. initView inflates the layout with the content hidden, fills the
 * RecyclerView with fixed numbered notices and hides the ad. setData creates AmfResultPresenter
 * and passes it the launch intent, and the presenter then draws through the View2 setters. Each
 * warning setter hides its line when given null or empty text. The back key and the title's back
 * button both start MainActivity. The lifecycle overrides wrap their super calls in
 * instrumentation enter and exit calls.
 */
package com.pridatra.mall.checkout.amft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.ad.AdLayout;
import com.pridatra.mall.auth.AuthAmfUtils;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.index.view.activity.MainActivity;

import java.util.ArrayList;

@NBSInstrumented
public class CheckoutAmftResultActivity extends BaseActivity implements CheckoutAmftContract.View2 {
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_warming_01)
    TextView mTvWarming01;
    @BindView(R.id.tv_warming_02)
    TextView mTvWarming02;
    @BindView(R.id.tv_warming_03)
    TextView mTvWarming03;
    @BindView(R.id.tv_warming_yellow)
    TextView mTvWarmingYellow;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.container_confirm)
    RelativeLayout mContainerConfirm;
    @BindView(R.id.rv_warming)
    RecyclerView mRvWarming;
    CheckoutAmftContract.Presenter presenter;
    @BindView(R.id.ll_ad)
    AdLayout llAd;
    /**
     * Stays true until the first onResume that finds a presenter, so onResume passes the intent to
     * it at most once.
     */
    private boolean intentPending = true;
    /**
     * Ad code used by showAd for any auditStatus other than 0.
     */
    private String auditRefuseCode = "amfAuditRefuse";
    /**
     * Ad code used by showAd when auditStatus is 0.
     */
    private String auditSuccCode = "amfAuditSucc";
    private CheckoutAmftResultAdapter adapter;

    /**
     * Puts the wrapper under "EXTRA_AMF_PARAMS", the same key that
     * CheckoutAmfPresenter2.loadRouteParams reads.
     */
    public static final void start(Context context, AuthAmfUtils.AmfRouteParamsWrapper routeParams) {
        Intent intent = new Intent(context, CheckoutAmftResultActivity.class);
        intent.putExtra("EXTRA_AMF_PARAMS", routeParams);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_amf_activity_result);
        // The content stays hidden until the presenter calls showContent, directly or through
        // showPayingState.
        baseLayout.setContentVisibiy(View.GONE);
        baseLayout.setTitle("");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                goToMain();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRvWarming.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckoutAmftResultAdapter();
        // Five fixed notices, which the adapter numbers 1 to 5.
        ArrayList<String> msgList = new ArrayList<>();
        msgList.add("您提交的信息正在加速审核，请耐心等待；");
        msgList.add("您可以在“我的”-“订单中心”查看该笔交易审核状态；");
        msgList.add("审核通过后，您还需要24小时内在“我的”-“订单中心”核对个人信息；");
        msgList.add("若审核不通过且您支付了首付款，首付款会在3-7个工作日原路返回。");
        msgList.add("如果有支付返现，则返现金额将在签收后的7个工作日后打款至还款绑定的银行卡内，退款则取消打款。");
        adapter.setMessages(msgList);
        mRvWarming.setAdapter(adapter);
        // setMessages does not notify the adapter itself, so the list is refreshed here.
        adapter.notifyDataSetChanged();
        // The ad stays hidden until showAd chooses a code.
        llAd.setVisibility(View.GONE);
    }


    @Override
    public void setData() {
        // onResume and onStop use this presenter. onResume checks it for null; onStop calls it
        // directly.
        presenter = new AmfResultPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void showContent() {
        baseLayout.setContentVisibiy(View.VISIBLE);
    }

    /**
     * Shows the notice list and hides all four single warning lines. It does not change the ad's
     * visibility.
     */
    @Override
    public void showPayingState() {
        showContent();
        mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
        mTvConfirm.setText("");
        mTvResult.setText("");
        mTvWarming01.setVisibility(View.GONE);
        mTvWarming02.setVisibility(View.GONE);
        mTvWarming03.setVisibility(View.GONE);
        mTvWarmingYellow.setVisibility(View.GONE);
        mRvWarming.setVisibility(View.VISIBLE);
    }

    /**
     * The ad takes the notice list's place. auditStatus 0 picks auditSuccCode and any other value
     * picks auditRefuseCode.
     */
    @Override
    public void showAd(int auditStatus) {
        mRvWarming.setVisibility(View.GONE);
        llAd.setVisibility(View.VISIBLE);
        if (auditStatus == 0) {
            llAd.setCode(auditSuccCode);
        } else {
            llAd.setCode(auditRefuseCode);
        }
    }

    @Override
    public void setResultText(String text) {
        mTvResult.setText(text);
    }

    @Override
    public void setResultIcon(int resId) {
        mIvResult.setImageResource(resId);
    }

    @Override
    public void setWarningOne(String text) {
        // TextUtils.isEmpty treats both null and "" as empty, so the presenter can pass either to
        // hide the line.
        if (TextUtils.isEmpty(text)) {
            mTvWarming01.setVisibility(View.GONE);
        } else {
            mTvWarming01.setVisibility(View.VISIBLE);
            mTvWarming01.setText(text);
        }
    }

    @Override
    public void setWarningTwo(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvWarming02.setVisibility(View.GONE);
        } else {
            mTvWarming02.setVisibility(View.VISIBLE);
            mTvWarming02.setText(text);
        }
    }

    @Override
    public void setWarningThree(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvWarming03.setVisibility(View.GONE);
        } else {
            mTvWarming03.setVisibility(View.VISIBLE);
            mTvWarming03.setText(text);
        }
    }

    @Override
    public void setWarningYellow(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvWarmingYellow.setVisibility(View.GONE);
        } else {
            mTvWarmingYellow.setVisibility(View.VISIBLE);
            mTvWarmingYellow.setText(text);
        }
    }

    @Override
    public void setConfirmText(String text) {
        mTvConfirm.setText(text);
    }


    /**
     * Reached through the debounced listener set in the view binding.
     */
    @OnClick(R.id.container_confirm)
    public void onViewClicked() {
        presenter.onConfirmClick();
    }


    /**
     * Back is consumed with true and goes to MainActivity. Any other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToMain();
            return true;
        }
        return false;
    }


    /**
     * Starts MainActivity; this method does not finish the activity.
     */
    private void goToMain() {
        MainActivity.start(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // On the first resume after setData, handleIntent runs once more with the same intent, and
        // later resumes skip it.
        if (presenter != null && intentPending) {
            intentPending = false;
            presenter.handleIntent(getIntent());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // The presenter's stop hook runs after super.onStop.
        presenter.onStopped();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
