/*
 * Lets the user choose a cash withdrawal amount, typed in or picked from a grid of preset amounts,
 * and passes a valid amount on to CashTypeActivity. initView reads the available quota and builds
 * the grid adapter over amountList; setData fills that list from the server and appends an entry
 * with paymentNum -1 that the grid shows as "全部取出" and that fills in the whole quota. Picking a
 * grid cell writes its amount into the input and marks only that cell as checked; typing clears
 * every check. Commit, or Enter or Done on the keyboard, runs submit, which validates through
 * checkAmount and closes this screen on success.
 */
package com.pridatra.mall.cash.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.base.adapter.BaseListAdapter;
import com.pridatra.mall.base.adapter.ViewHolder;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.EnchashmentAmountListResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.text.SimpleTextWatcher;
import com.pridatra.mall.widget.NoScrollGridView;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  填写取现金额
 */
@NBSInstrumented
public class CashInputActivity extends BaseActivity {

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_quota)
    TextView tvQuota;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.gv_price)
    NoScrollGridView gvPrice;
    /**
     * Whole-yuan part of the available quota, kept as text; both the label and the "withdraw all"
     * cell use it.
     */
    String quota;
    /**
     * Shared with the adapter, so setData changes it in place and then notifies the adapter rather
     * than replacing it.
     */
    List<EnchashmentAmountListResponse> amountList;
    BaseListAdapter<EnchashmentAmountListResponse> adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CashInputActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_cash_input);
        baseLayout.setTitle("我要取现");
        // Any fractional part is cut off, not rounded: "1234.56" becomes "1234", so the later
        // integer comparisons and the "withdraw all" amount are whole yuan.
        quota = UserManager.getInstance().getAvailableQuota();
        if (quota.contains(".")) {
            quota = quota.substring(0, quota.indexOf("."));
        }
        tvQuota.setText("可用额度：¥" + quota);
        amountList = new ArrayList<>();
        initAdapter();

    }

    /**
     * Must run before setData and setListener use adapter; it starts over the empty amountList.
     */
    private void initAdapter() {
        adapter = new BaseListAdapter<EnchashmentAmountListResponse>(mBaseContext, R.layout.tv_cash_type_item, amountList) {
            @Override
            protected void convert(ViewHolder holder, EnchashmentAmountListResponse item, int position) {
                TextView textView = (TextView) holder.getView(R.id.tv_staging_type);
                // paymentNum -1 marks the "withdraw all" entry that setData appends last.
                if (item.paymentNum == -1) {
                    textView.setText("全部取出");
                } else {
                    textView.setText(item.paymentNum + "");
                }
                if (item.isChecked) {
                    textView.setTextColor(CashInputActivity.this.getResources().getColor(R.color.title_color));
                    textView.setBackgroundResource(R.drawable.shape_cash_item_normal_small);
                } else {
                    textView.setTextColor(CashInputActivity.this.getResources().getColor(R.color.color_4a4a4a));
                    textView.setBackgroundResource(R.drawable.shape_cash_item_borrow);
                }
            }
        };
        gvPrice.setAdapter(adapter);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast: empty, over
     * quota, under 100, not a multiple of 10. With quota "1000", "1200" fails on quota, "95" on
     * the minimum, "105" on the multiple-of-10 rule, and "500" passes.
     */
    public boolean checkAmount(String s) {
        int money = StringUtils.toInt(s);
        if (StringUtils.isEmpty(s)) {
            ToastUtils.showShortToast("请输入提款额哦");
            return false;
        }
        // The quota string is converted again on every check; it holds digits only because of the
        // truncation in initView.
        if (money > StringUtils.toInt(quota)) {
            ToastUtils.showShortToast("您的可用额度" + quota + "元，仅能取额度内金额哦");
            return false;
        }
        if (money < 100) {
            ToastUtils.showShortToast("取现金额不少于100元哦");
            return false;
        }
        if (money % 10 != 0) {
            ToastUtils.showShortToast("只能取10的整数倍金额哦，如500、1000");
            return false;
        }
        return true;
    }

    @Override
    public void setListener() {
        super.setListener();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                submit(etInput);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Clicks are ignored while the grid is empty or the clicked item is null.
        gvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSActionInstrumentation.onItemClickEnter(view, i, this);
                if (adapter == null || adapter.getCount() <= 0) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                if (adapter.getItem(i) == null) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                String content;
                // The last cell is the "withdraw all" entry, so it writes the quota instead of its
                // -1 paymentNum.
                if (i == adapter.getCount() - 1) {
                    content = quota;
                } else {
                    content = "" + adapter.getItem(i).paymentNum;
                }
                // setText runs the text watcher below, which unchecks every cell, so the checks
                // must be set after this call or the selection would be wiped at once.
                etInput.setText(content);
                etInput.setSelection(content.length());

                // Exactly one cell ends up checked: the clicked one.
                for (int j = 0; j < adapter.getCount(); j++) {
                    if (adapter.getItem(j) == null) {
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    if (i == j) {
                        adapter.getItem(j).isChecked = true;
                    } else {
                        adapter.getItem(j).isChecked = false;
                    }
                }
                adapter.notifyDataSetChanged();
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // Any edit, typed or set by a grid click, drops the grid selection so no cell stays
        // highlighted for an amount it no longer matches.
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.equals(amountList)) {
                    return;
                }
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i) == null) {
                        return;
                    }
                    adapter.getItem(i).isChecked = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Enter key-down or the Done action submits the same way as the commit button.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                    submit(etInput);
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Only a valid amount moves on: the integer value goes to CashTypeActivity and this screen
     * finishes, so Back does not return here.
     */
    public void submit(EditText editText) {
        String money = StringUtils.getText(editText);
        int moneyNum = StringUtils.toInt(money);
        if (checkAmount(money)) {
            CashTypeActivity.start(mBaseContext, moneyNum);
            finish();
        }
    }


    /**
     * The list is cleared before the request so a reload does not add a second set of cells.
     */
    @Override
    public void setData() {
        amountList.clear();
        AuthApi.getEnchashmentAmountList(mBaseContext, new BaseRequestAgent.ResponseListener<EnchashmentAmountListResponse.QuotaResponse>() {
            @Override
            public void onSuccess(EnchashmentAmountListResponse.QuotaResponse r) {
                if (r == null || r.data == null) {
                    return;
                }
                // Each entry from the server is parsed with Integer.parseInt into an unchecked
                // cell, in server order.
                for (String moneyInt : r.data) {
                    int money = Integer.parseInt(moneyInt);
                    EnchashmentAmountListResponse info = new EnchashmentAmountListResponse(money, false);
                    amountList.add(info);
                }
                // The "withdraw all" entry goes last, which the click handler relies on when it
                // treats the final cell as the quota.
                EnchashmentAmountListResponse info;
                info = new EnchashmentAmountListResponse(-1, false);
                amountList.add(info);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseBean response) {
                // On failure a "withdraw all" cell is added only when the list is empty, so the
                // grid still offers at least that one choice.
                if (AppUtils.isEmpty(amountList)) {
                    EnchashmentAmountListResponse info = new EnchashmentAmountListResponse(-1, false);
                    amountList.add(info);
                    adapter.notifyDataSetChanged();
                }
                CommonLoadingView.showErrorToast(response);
            }
        });

    }


    /**
     * Each lifecycle override wraps the superclass call with instrumentation hooks and changes no
     * behaviour of the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
