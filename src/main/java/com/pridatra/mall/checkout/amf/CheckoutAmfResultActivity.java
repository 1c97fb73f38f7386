/*
 * Shows the outcome of a checkout submission: an icon, a status line, up to four optional warning
 * lines and a fixed numbered tip list in a RecyclerView. The page body starts hidden and appears
 * when the presenter calls showContent. setData creates the presenter and asks it to load the
 * route parameters from the Intent, and onResume repeats that load whenever a presenter exists.
 * The confirm button forwards to the presenter, while both the title back arrow and the hardware
 * back key go to the main screen. The lifecycle overrides surround their super calls with
 * performance instrumentation hooks.
 */
package com.pridatra.mall.checkout.amf;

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
import com.pridatra.mall.auth.AuthAmfUtils;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.index.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CheckoutAmfResultActivity extends BaseActivity implements CheckoutAmfContract2.View2 {

    /**
     * Null until setData runs, which is why onResume checks it before use.
     */
    CheckoutAmfContract2.Presenter presenter;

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
    private CheckoutAmfResultAdapter adapter;

    /**
     * Stores the route parameters under the key that loadRouteParams reads back.
     */
    public static final void start(Context act, AuthAmfUtils.AmfRouteParamsWrapper params) {
        Intent starter = new Intent(act, CheckoutAmfResultActivity.class);
        starter.putExtra("EXTRA_AMF_PARAMS", params);
        act.startActivity(starter);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_amf_activity_result);
        // The body stays hidden until showContent, so nothing partial is shown before the
        // presenter has data.
        baseLayout.setContentVisibiy(View.GONE);
        baseLayout.setTitle("审核结果");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                goBackToMain();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRvWarming.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckoutAmfResultAdapter();
        // The static tips are set once here; showPendingState makes this list visible and
        // hideWarnings hides it.
        List<String> wtips = new ArrayList<>();
        wtips.add("您的购买订单正在加速处理中，请耐心等待；");
        wtips.add("过程中会有短信或客服专员与您联系，请留意并保持手机畅通；");
        wtips.add("完成后，您可在“APP-我的-订单中心”查询订单详细信息");
        adapter.setItems(wtips);
        mRvWarming.setAdapter(adapter);
        // setItems does not notify by itself, so this call tells the RecyclerView the list
        // changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setData() {
        presenter = new CheckoutAmfPresenter2(this);
        presenter.loadRouteParams(getIntent());

    }

    @Override
    public void showContent() {
        baseLayout.setContentVisibiy(View.VISIBLE);
    }

    /**
     * Switches to the waiting layout: a fixed icon, status text and button text. All four single
     * warnings are hidden and the tip list is shown instead.
     */
    @Override
    public void showPendingState() {
        mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
        mTvConfirm.setText("刷新结果");
        mTvResult.setText("加速审核中...");
        mTvWarming01.setVisibility(View.GONE);
        mTvWarming02.setVisibility(View.GONE);
        mTvWarming03.setVisibility(View.GONE);
        mTvWarmingYellow.setVisibility(View.GONE);
        mRvWarming.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWarnings() {
        mRvWarming.setVisibility(View.GONE);
    }

    @Override
    public void showResultText(String text) {
        mTvResult.setText(text);
    }

    @Override
    public void showResultIcon(int icon) {
        mIvResult.setImageResource(icon);
    }

    @Override
    public void showWarningOne(String msg) {
        // Null or empty text hides the line rather than showing a blank row, and the other three
        // warning setters follow the same rule.
        if (TextUtils.isEmpty(msg)) {
            mTvWarming01.setVisibility(View.GONE);
        } else {
            mTvWarming01.setVisibility(View.VISIBLE);
            mTvWarming01.setText(msg);
        }
    }

    @Override
    public void showWarningTwo(String msg) {
        if (TextUtils.isEmpty(msg)) {
            mTvWarming02.setVisibility(View.GONE);
        } else {
            mTvWarming02.setVisibility(View.VISIBLE);
            mTvWarming02.setText(msg);
        }
    }

    @Override
    public void showWarningThree(String msg) {
        if (TextUtils.isEmpty(msg)) {
            mTvWarming03.setVisibility(View.GONE);
        } else {
            mTvWarming03.setVisibility(View.VISIBLE);
            mTvWarming03.setText(msg);
        }
    }

    @Override
    public void showWarningYellow(String msg) {
        if (TextUtils.isEmpty(msg)) {
            mTvWarmingYellow.setVisibility(View.GONE);
        } else {
            mTvWarmingYellow.setVisibility(View.VISIBLE);
            mTvWarmingYellow.setText(msg);
        }
    }

    @Override
    public void setConfirmText(String confirmText) {
        mTvConfirm.setText(confirmText);
    }

    /**
     * Delegates to the presenter, which setData must already have created.
     */
    @OnClick(R.id.container_confirm)
    public void onViewClicked() {
        presenter.onConfirm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back is consumed and routed to the main screen instead of closing this one; other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToMain();
            return true;
        }
        return false;
    }

    private void goBackToMain() {
        MainActivity.start(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Skipped before setData has created the presenter.
        if (null != presenter)
            presenter.loadRouteParams(getIntent());

        NBSAppInstrumentation.activityResumeEndIns();
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation calls surround each lifecycle super call; keep super inside them when
        // editing.
        NBSTraceEngine.startTracing(getClass().getName());
               super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
