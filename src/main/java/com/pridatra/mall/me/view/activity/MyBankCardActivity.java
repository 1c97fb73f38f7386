/*
 * Shows the user's bank cards and lets them add a card or pick one. initView sets up the title bar
 * and registers for events, but waits until the main queue is idle to inflate the card list and
 * create BankCardPresenter. Until then viewStubHolder and presenter stay null, and setData and
 * showBankList check for that. Cards arrive through showBankList, and a BankCardRefreshEvent loads
 * them again. When the screen is started with needResult set, leaving it posts a
 * BankCardResultEvent.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthAmftUtils;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.event.BankCardRefreshEvent;
import com.pridatra.mall.event.BankCardResultEvent;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.utils.EventBusHelper;
import com.pridatra.mall.utils.EventUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.CreditCardEntranceView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyBankCardActivity extends BaseActivity implements BankCardContract.View2 {
    /**
     * Null until the idle handler in initView has inflated the stub.
     */
    ViewStubHolder viewStubHolder;

    private BankCardContract.Presenter presenter;
    /**
     * Read from the intent in initView; decides whether onBackPressed posts BankCardResultEvent.
     */
    boolean needResult;

    /**
     * Starts the screen for a result with request code 1, which callers must match when reading
     * the result.
     */
    public static void start(Activity context, boolean needResult) {
        Intent i = new Intent(context, MyBankCardActivity.class);
        i.putExtra("needResult", needResult);
        context.startActivityForResult(i, 1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.viewstub_bankcard_activity);
        baseLayout.setTitle("我的银行卡");
        baseLayout.setRightTextAndListener("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Logged-in users go straight to adding a card; everyone else is sent through
                // AuthAmftUtils.startAmft instead.
                if (UserManager.getInstance().isLogin()) {
                    AddBankCardFirstActivity.start(mBaseContext, false);
                    EventUtils.trackEvent(mBaseContext, "p_21");
                } else {
                    AuthAmftUtils.startAmft(getAct(), null);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Routing the title bar's back button through onBackPressed means both ways back post the
        // needResult event the same way.
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        needResult = getIntent().getBooleanExtra("needResult", false);

        EventUtils.trackEvent(mBaseContext, "p_4");
        // Registers this activity so refreshBank receives BankCardRefreshEvent.
        registerEventBus();
        // Inflate the list once the main queue is idle, then load the cards
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // A ViewStub can be inflated only once; this handler runs a single time, so the
                // inflation happens once.
                ViewStub vsBankcard = (ViewStub) findViewById(R.id.vs_bankcard);
                viewStubHolder = new ViewStubHolder(vsBankcard.inflate(), mBaseContext);
                viewStubHolder.adapter.setOnItemClickListener(new MyBankCardAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BankCardListResponse.BankInfoListBean bean, int position) {
                        // presenter is assigned a few lines below in this same callback, before
                        // any item can be tapped.
                        presenter.chooseBankCard(bean);
                    }
                });
                presenter = new BankCardPresenter(MyBankCardActivity.this);
                presenter.loadBankList();
                // Returning false removes the handler from the queue after this first run.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The event is posted before finish, and super.onBackPressed is not called, so finish
        // alone closes the screen.
        if (needResult) {
            EventBusHelper.post(new BankCardResultEvent());
        }
        finish();
    }

    /**
     * Delivered on the main thread so that the reload it starts can update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBank(BankCardRefreshEvent event) {
        setData();
    }

    @Override
    public void setData() {
        // Before the idle handler has run, both are null and this does nothing; the first load
        // then comes from the idle handler itself.
        if (viewStubHolder != null && presenter != null)
            presenter.loadBankList();
    }

    @Override
    public void showBankList(List<BankCardListResponse.BankInfoListBean> cards) {
        // A result that arrives before the stub is inflated is dropped.
        if (viewStubHolder == null) return;
        // Null and empty lists are treated alike: zero cards shows the empty container and hides
        // the list.
        if (cards == null || cards.size() == 0) {
            viewStubHolder.showEmptyState();
        } else {
            viewStubHolder.mContainerEmptyList.setVisibility(View.GONE);
            viewStubHolder.mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter gets the full list each time and is told the whole data set changed.
            viewStubHolder.adapter.setBankCards(cards);
            viewStubHolder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the views inside the inflated stub. ButterKnife.bind fills the annotated fields
     * through the generated binding before the rest of the constructor uses them.
     */
    static class ViewStubHolder {
        @BindView(R.id.container_empty_list)
        View mContainerEmptyList;
        @BindView(R.id.ccev_view)
        CreditCardEntranceView mCreditCardEntranceView;
        @BindView(R.id.rv_my_bank_card)
        RecyclerView mRecyclerView;
        MyBankCardAdapter adapter;

        ViewStubHolder(View contentView, Activity act) {
            ButterKnife.bind(this, contentView);
            adapter = new MyBankCardAdapter();
            // The RecyclerView shows nothing without a layout manager, so one is set alongside the
            // adapter.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(act));
            mRecyclerView.setAdapter(adapter);
            mCreditCardEntranceView.setSecondFloorVisibility(true);
        }

        private void showEmptyState() {
            mContainerEmptyList.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's creation work falls inside the
        // trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt,getClass().getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
