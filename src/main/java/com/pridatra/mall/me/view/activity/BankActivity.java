/*
 * Lists the supported banks and delivers the one the user taps. setData fetches the list into
 * banks, the list the adapter draws. chooseBank then returns the name as an activity result or
 * posts it as an event, depending on whether startForResult or start opened the screen.
 */
package com.pridatra.mall.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.event.BankNameEvent;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankListResponse;
import com.pridatra.mall.utils.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行：选中的银行名称以 BankNameEvent 发出，或以结果（EXTRA_REUSULT_BANK_NAME）返回给 startForResult 的调用方。
 */
@NBSInstrumented
public class BankActivity extends BaseActivity {

    @BindView(R.id.lv_bank)
    ListView lvBank;

    /**
     * The adapter shares this list, and it is only ever filled in place, never replaced. That is
     * why notifyDataSetChanged alone is enough to redraw.
     */
    private final List<BankListResponse> banks = new ArrayList<>();
    /**
     * True only when opened by startForResult. chooseBank uses it to pick between a result intent
     * and an event.
     */
    private boolean forResult;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BankActivity.class));
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BankActivity.class);
        intent.putExtra("forResult", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank);
        baseLayout.setTitle("支持银行");
        forResult = getIntent().getBooleanExtra("forResult", false);
        lvBank.setAdapter(new BaseListAdapter<BankListResponse>(mBaseContext, R.layout.lv_bank_item, banks) {
            @Override
            protected void convert(ViewHolder holder, BankListResponse item, int position) {
                // Each row shows only dicName, which is also the value handed back when the row is
                // tapped.
                holder.setText(R.id.tv_bank_name, item.dicName);
            }
        });
        lvBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // position indexes banks directly; no header rows are added, so each row maps one
                // to one onto an entry.
                chooseBank(banks.get(position).dicName);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void setData() {
        AuthApi.getBankList(mBaseContext, new BaseRequestAgent.ResponseListener<BankListResponse>() {
            @Override
            public void onSuccess(BankListResponse response) {
                // Null data leaves the current rows as they are. Non-null data replaces the
                // contents entirely, so loading again does not duplicate rows.
                if (response.data != null) {
                    banks.clear();
                    banks.addAll(response.data);
                    ((BaseListAdapter) lvBank.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onError(BaseBean error) {
                // On failure the base layout shows its error state rather than an empty list.
                baseLayout.showError(error);
            }
        });
    }

    /**
     * One tap both delivers the name and closes the screen. On the result path the name goes in
     * under "EXTRA_REUSULT_BANK_NAME", and the caller must read that exact key. Otherwise a
     * BankNameEvent carries it to subscribers.
     */
    private void chooseBank(String bankName) {
        if (forResult) {
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_REUSULT_BANK_NAME", bankName));
        } else {
            BankNameEvent event = new BankNameEvent();
            event.bankName = bankName;
            EventBusHelper.post(event);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, as in the other screens.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
