/*
 * Shows the outcome of a deposit or order payment. start waits briefly and then opens the page
 * with a state string and an extra bundle. setData takes the type and order number from that
 * bundle, then passes the intent to DepositResultPresenter, which calls back showPaying,
 * showPayFail or showLoading. The content stays hidden until one of these runs. Leaving through
 * back or "view order" posts DepositFinishEvent so the payment page closes too, while "pay again"
 * reopens the payment page with the same order and type.
 */
package com.pridatra.mall.checkout.mall.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.pridatra.mall.R;
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.event.DepositFinishEvent;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.utils.EventBusHelper;

@NBSInstrumented
public class CheckoutDepositResultActivity extends BaseActivity implements DepositResultContract.DepositResultView {

    @BindView(R.id.iv_result) ImageView mIvResult;
    @BindView(R.id.tv_result) TextView  mTvResult;
    @BindView(R.id.tv_result_tips) TextView  mTvResultTips;
    @BindView(R.id.tv_color_action) TextView tvColorAction;
    @BindView(R.id.tv_white_action) TextView tvWhiteAction;

    /**
     * Assigned in setData; onStart calls resumeTracking on it, so it must be set by then.
     */
    DepositResultPresenter presenter;

    /**
     * Defaults to 1 when the bundle lacks ext_type; 1 and 2 choose different success layouts.
     */
    int resultType = 1;

    /**
     * Stays null when no bundle is passed, and is then forwarded as is by "pay again".
     */
    String orderNo = null;

    /**
     * Sleeps the calling thread for 200 ms before starting the page; if the sleep throws, the
     * trace is printed and the page is not opened.
     */
    public static void start(Context context, String state, Bundle extend) {
        try {
            // 延迟 200ms 后再打开结果页
            Thread.sleep(200);
            Intent intent = new Intent(context, CheckoutDepositResultActivity.class);
            intent.putExtra("EXTRA_STATE", state);
            intent.putExtra("EXTRA_EXTEND", extend);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_deposit_result_layout);
        baseLayout.setTitle("支付结果");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The content stays hidden until the presenter reports a state, so the layout's default
        // texts never show.
        baseLayout.setContentVisibiy(View.GONE);
    }

    @Override
    public void setData() {
        Bundle extend = getIntent().getBundleExtra("EXTRA_EXTEND");
        if(extend!=null){
            // A missing bundle keeps resultType 1 and orderNo null.
            resultType = extend.getInt("ext_type", 1);
            orderNo = extend.getString(AmftPayHelper.CheckoutExtras.shoppingOrderNo);
        }

        presenter = new DepositResultPresenter(this);
        // The presenter decides from the intent which of the three show methods to call.
        presenter.handleIntent(getIntent());
    }


    @Override
    public void showPaying() {
        baseLayout.setContentVisibiy(View.VISIBLE);

        mIvResult.setImageResource(R.drawable.checkout_icon_result_success);
        mTvResult.setText("支付成功");
        tvColorAction.setVisibility(View.VISIBLE);
        tvColorAction.setText("查看订单");
        // "View order" opens the order list, posts the finish event so the payment page closes,
        // then closes this page.
        tvColorAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                MyOrderActivity.start(mBaseContext, "0");
                EventBusHelper.post(new DepositFinishEvent());
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // Type 1 hides the tips and offers a home button; type 2 shows a shipping tip and hides
        // that button. Any other type leaves both views as they already were.
        if(this.resultType== 1){
            mTvResultTips.setVisibility(View.GONE);
            tvWhiteAction.setVisibility(View.VISIBLE);
            tvWhiteAction.setText("返回首页");
            tvWhiteAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    presenter.navigateHome();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else if(this.resultType== 2){
            mTvResultTips.setVisibility(View.VISIBLE);
            mTvResultTips.setText("商品很快发货");
            tvWhiteAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayFail() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_fail);
        mTvResult.setText("支付失败");
        mTvResultTips.setVisibility(View.VISIBLE);
        mTvResultTips.setText("请重新支付");
        tvColorAction.setVisibility(View.VISIBLE);
        tvColorAction.setText("重新支付");
        tvColorAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // resultType is passed as extType, so a deposit payment (1) reopens with the
                // deposit title and tips.
                CheckoutDepositActivity.start(mBaseContext, orderNo, resultType);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvWhiteAction.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
        mTvResult.setText("支付确认中");
        mTvResultTips.setVisibility(View.GONE);
        tvColorAction.setVisibility(View.VISIBLE);
        tvColorAction.setText("刷新结果");
        tvColorAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // "Refresh" runs the same intent through the presenter again, which can switch the
                // page to success or failure.
                presenter.handleIntent(getIntent());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tvWhiteAction.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Back always goes through closeAndNotify instead of the default, so the payment page
        // underneath closes as well.
        closeAndNotify();
    }

    private void closeAndNotify() {
        EventBusHelper.post(new DepositFinishEvent());
        finish();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // Tracking resumes on every start after super.onStart, including when the page returns
        // from the background.
        presenter.resumeTracking();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
