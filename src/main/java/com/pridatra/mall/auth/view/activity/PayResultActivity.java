/*
 * Shows the outcome of a payment for one order. The screen opens in the pending "apply" state,
 * asks QueryOrderPresenter for the order's status, and switches to the success, failure or pending
 * view when showOrderStatus is called with the result. The order id and amount arrive as Intent
 * extras written by start and read in onCreate, and the amount is formatted into the tips text.
 * The bottom button's label doubles as state: while it shows the refresh text and an order id
 * exists, a tap queries again; otherwise it opens MainActivity, as the title-bar back action does.
 * The NBS calls only wrap lifecycle and input events for tracing.
 */
package com.pridatra.mall.auth.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.query.QueryOrderPresenter;
import com.pridatra.mall.auth.view.callback.PayResultView;
import com.pridatra.mall.base.BasePermissionActivity;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.model.bean.response.QueryOrderResponse;
import com.pridatra.mall.utils.ToastUtils;

/**
 * 功能：支付结果页面
 */

@NBSInstrumented
public class PayResultActivity extends BasePermissionActivity implements PayResultView {

    /**
     * These fields are filled by PayResultActivity_ViewBinding, so they must stay non-private and
     * keep these view ids.
     */
    @BindView(R.id.iv_reback)
    ImageView ivReck;
    @BindView(R.id.tv_reback_title)
    TextView tvTitle;
    @BindView(R.id.btn_reback)
    Button btnReback;
    @BindView(R.id.tv_reback_tips)
    TextView tvTips;

    /**
     * Created in initPresenters; setData and onClick call it without a null check, so they rely on
     * that method having run first.
     */
    QueryOrderPresenter presenter;
    /**
     * Read from the "ID" and "MONEY" extras; either is null if the caller left it out, and an
     * empty orderId disables every status query.
     */
    String orderId;
    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        baseLayout.setTitle(getString(R.string.pay_result));
        // The title-bar back action opens MainActivity rather than calling finish.
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MainActivity.start(mBaseContext);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        orderId = getIntent().getStringExtra("ID");
        money = getIntent().getStringExtra("MONEY");

        // The pending state is shown until a status arrives; with no order id it never changes.
        showApplyView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 认证成功/开通成功
     */
    private void showSuccessView() {
        ivReck.setImageResource(R.drawable.ic_auth_success);
        tvTitle.setText(getString(R.string.pay_result_ok));
        tvTitle.setTextColor(getResources().getColor(R.color.color_eed496));
        // The success and failure titles use size 26, and the pending title uses 16.
        tvTitle.setTextSize(26);
        tvTips.setText(getString(R.string.pay_result_done_money, money));
        btnReback.setText(getString(R.string.pay_result_done));
    }

    /**
     * 开通申请提交
     */
    private void showApplyView() {
        ivReck.setImageResource(R.drawable.ic_activation_success);
        tvTitle.setText(getString(R.string.pay_result_apply));
        tvTitle.setTextColor(getResources().getColor(R.color.color_eed496));
        tvTitle.setTextSize(16);
        tvTips.setText(getString(R.string.pay_result_done_apply, money));
        // onClick compares the button's label against this refresh text to choose between querying
        // again and going home, so changing the label here changes what the button does.
        btnReback.setText(getString(R.string.pay_result_refresh));
    }

    /**
     * 认证失败/发起失败
     */
    private void showFailView() {
        ivReck.setImageResource(R.drawable.ic_auth_failed);
        tvTitle.setText(getString(R.string.pay_result_fail));
        tvTitle.setTextSize(26);
        tvTitle.setTextColor(getResources().getColor(R.color.color_434343));
        tvTips.setText(getString(R.string.pay_result_done_fail));
        btnReback.setText(getString(R.string.pay_result_reback));
    }

    @Override
    protected BasePresenter[] initPresenters() {
        // The guard keeps a single presenter if this is called more than once.
        if(presenter == null){
            presenter = new QueryOrderPresenter(this);
        }
        return new BasePresenter[]{presenter};
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setData() {
        // Skipping the query on an empty id leaves the pending view in place.
        if(!TextUtils.isEmpty(orderId)){
            presenter.queryOrder(orderId);
        }
    }

    @OnClick(R.id.btn_reback)
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if(v.getId()==R.id.btn_reback){
            // Goes home when there is no id or when the label is anything but the refresh text,
            // which covers the success and failure views; only the pending view queries again.
            if(TextUtils.isEmpty(orderId)||!btnReback.getText().toString().equals(getString(R.string.pay_result_refresh))){
                MainActivity.start(mBaseContext);
            }else{
                presenter.queryOrder(orderId);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The extra keys must match the "ID" and "MONEY" keys read in onCreate.
     */
    public static void start(Context context,String orderId,String money){
        Intent intent= new Intent(context,PayResultActivity.class);
        intent.putExtra("ID",orderId);
        intent.putExtra("MONEY",money);
        context.startActivity(intent);
    }

    @Override
    public void showOrderStatus(QueryOrderResponse data) {
        // Status "k" maps to success and "f" to failure; any other value shows the pending view
        // again, whose refresh label lets the user query once more.
        if(data.payStatus.equals("k")){
            showSuccessView();
        }else if(data.payStatus.equals("f")){
            showFailView();
        }else {
            showApplyView();
        }
    }

    @Override
    public void showError(BaseBean data) {
        // An error only shows a toast; the current view and button label stay as they were, so
        // refresh stays available if it already was.
        ToastUtils.showLongToast(data.message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
}
