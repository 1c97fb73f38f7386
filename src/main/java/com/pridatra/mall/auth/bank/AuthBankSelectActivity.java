/*
 * Shows the user's saved bank cards for picking and offers an entry to add a new card instead.
 * start packs the card list, authType and funding into the intent, and initView reads them back
 * and fills the list adapter. Tapping a card finishes this screen and posts a BankCardSelectEvent
 * carrying that card's fields, so the choice travels over the event bus rather than as an activity
 * result. Tapping the add row hands authType and funding on to AddNewBankActivity and closes this
 * screen.
 */
package com.pridatra.mall.auth.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.event.BankCardSelectEvent;
import com.pridatra.mall.me.view.activity.MyBankCardAdapter;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.utils.EventBusHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AuthBankSelectActivity extends BaseActivity {

    @BindView(R.id.rv_select_bank_card)
    RecyclerView mRcSelectBankCard;
    @BindView(R.id.ll_add_new_bank)
    LinearLayout mLlAddNewBank;

    /**
     * The list is stored as a Serializable extra and read back in initView as an ArrayList, so
     * callers must pass an ArrayList or one of the two casts throws.
     */
    public static void start(Activity activity, List<BankCardListResponse.BankInfoListBean> bankInfoList,
        String jumpType, String assetsProvider) {
        Intent intent = new Intent(activity, AuthBankSelectActivity.class);
        intent.putExtra("banks", (Serializable) bankInfoList);
        intent.putExtra("authType", jumpType);
        intent.putExtra("funding", assetsProvider);
        // No setResult call is made in this activity, so the caller's onActivityResult for request
        // code 9000 sees the default canceled result.
        activity.startActivityForResult(intent, 9000);
    }

    private MyBankCardAdapter bankCardAdapter;
    private String authType;
    private String funding;

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.activity_auth_select_back);

        ArrayList<BankCardListResponse.BankInfoListBean> bankInfoList = (ArrayList<BankCardListResponse.BankInfoListBean>) getIntent().getSerializableExtra("banks");
        authType = getIntent().getStringExtra("authType");
        funding = getIntent().getStringExtra("funding");
        baseLayout.setTitle("");
        // The adapter and its click listener are created once per instance; a repeated initView
        // only refreshes the card list and rebinds the RecyclerView.
        if (bankCardAdapter == null) {
            bankCardAdapter = new MyBankCardAdapter();
            bankCardAdapter.setOnItemClickListener(new MyBankCardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BankCardListResponse.BankInfoListBean info, int position) {
                    // The event carries the tapped position plus the card's number, name, icon
                    // url, code and phone.
                    BankCardSelectEvent bus = new BankCardSelectEvent();
                    bus.setPosition(position);
                    bus.setBankNo(info.bankNo);
                    bus.setBankName(info.bankName);
                    bus.setBankIconUrl(info.bankIconUrl);
                    bus.setBankCode(info.bankCode);
                    bus.setBankPhone(info.bankPhone);
                    // finish only schedules the close, so the post right after still happens while
                    // this activity is finishing.
                    finish();
                    EventBusHelper.post(bus);
                }
            });
        }
        bankCardAdapter.setBankCards(bankInfoList);
        mRcSelectBankCard.setLayoutManager(new LinearLayoutManager(this));
        mRcSelectBankCard.setAdapter(bankCardAdapter);
    }

    @Override
    @OnClick(R.id.ll_add_new_bank)
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        AddNewBankActivity.start(mBaseContext, authType, funding);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the traced span includes the base class's
        // creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation, then keeps the default key handling and its
        // return value.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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

    @Override
    public void setData() {

    }
}
