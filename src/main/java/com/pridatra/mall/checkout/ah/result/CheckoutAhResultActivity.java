/*
 * Shows the outcome screen for a checkout payment, choosing a paying, pending, failure or success
 * layout from a state string carried in the launching Intent. start packs the state and an extras
 * Bundle built by buildExtras. setData then creates the presenter, which reads that Intent and
 * calls back one of the show methods. The main button passes the stored old bank id to the
 * presenter, whose order query can repaint the screen. Back, from either the key or the title bar,
 * opens the main activity, and the lifecycle overrides wrap their super calls in monitoring agent
 * hooks.
 */
package com.pridatra.mall.checkout.ah.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.pridatra.mall.base.BaseActivity;
import com.pridatra.mall.index.view.activity.MainActivity;
import com.pridatra.mall.me.view.activity.MyOrderActivity;
import com.pridatra.mall.model.bean.response.QueryOrderResponse;

@NBSInstrumented
public class CheckoutAhResultActivity extends BaseActivity implements CheckoutAhResultContract.ResultView  {

    // 扩展参数bundle的key
    public static final String EXTRA_OLD_BANK_ID        = "EXTRA_OLD_BANK_ID";
    /**
     * Read by the presenter for the two failure states; a missing value becomes an empty message
     * there rather than null.
     */
    public static final String EXTRA_LOAN_FAIL_MESSAGE = "EXTRA_LOAN_FAIL_MESSAGE";
    // 支付结果状态
    public  static final String STATE_LOAN_PAYING = "STATE_LOAN_PAYING";
    public static final String EXTRA_STATE = "EXTRA_STATE";
    public static final String EXTRA_EXTEND = "EXTRA_EXTEND";

    /**
     * state should be one of the strings the presenter switches on; any other value runs no show
     * method, so the content area stays hidden. extras may be null, since both places that read it
     * check for that.
     */
    public static void start(Context context, String state, Bundle extras) {
        Intent intent = new Intent(context, CheckoutAhResultActivity.class);
        intent.putExtra(EXTRA_STATE, state);
        intent.putExtra(EXTRA_EXTEND, extras);
        context.startActivity(intent);
    }

    /**
     * 构建比扩展参数
     */
    public static Bundle buildExtras(String oldBankId) {
        // Delegates with an empty failure message, for callers that only need to carry the bank
        // id.
        return buildExtras(oldBankId, "");
    }

    public static Bundle buildExtras(String oldBankId, String loanFailMessage) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_OLD_BANK_ID, oldBankId);
        bundle.putString(EXTRA_LOAN_FAIL_MESSAGE, loanFailMessage);
        return bundle;
    }

    /**
     * Filled by CheckoutAhResultActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_result) ImageView mIvResult;
    @BindView(R.id.tv_result) TextView mTvResult;
    @BindView(R.id.tv_warming) TextView mTvWarming;
    @BindView(R.id.container_move_index) View mContainerMoveIndex;
    @BindView(R.id.tv_move_index) TextView mTvMoveIndex;
    @BindView(R.id.container_move_order) View mContainerMoveOrder;
    @BindView(R.id.checkout_ad_layout) AdLayout checkoutAdLayout;

    /**
     * Created in setData; onViewClicked relies on it being set by the time a click arrives.
     */
    CheckoutAhResultPresenter presenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.checkout_ah_activity_repayment_result);
        baseLayout.setTitle("");
        // The title-bar back arrow takes the same route as the hardware back key in onKeyUp.
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                returnToIndex();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Content stays hidden until a show method makes it visible, so an unrecognised state
        // leaves it hidden.
        baseLayout.setContentVisibiy(View.GONE);
    }

    @Override
    public void setData() {
        // handleIntent calls straight back into a show method, which touches the bound views, so
        // the layout must already be inflated and bound here.
        presenter = new CheckoutAhResultPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @OnClick({R.id.container_move_index, R.id.container_move_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container_move_index:
                // 主页
                Bundle extras = getIntent().getBundleExtra(EXTRA_EXTEND);
                String oldBankId = null;
                if(null != extras){
                    oldBankId = extras.getString(EXTRA_OLD_BANK_ID);
                }
                // The presenter decides what happens: re-query the order, close this screen, or
                // route onward, depending on its current state.
                presenter.onActionClicked(oldBankId);
                break;
            case R.id.container_move_order:
                // 去查看
                MyOrderActivity.start(this, "0");
                // Finishing removes this result screen, so Back from the order list does not
                // return here.
                finish();
                break;
        }
    }

    @Override
    public void showPaying() {
        baseLayout.setTitle("");
        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
        mTvResult.setText("");
        mTvWarming.setText("支付中，请勿重复支付。您的钱包额度和账单状态预计在1分钟内更新，请稍后查看。若届时仍未更新，请致电客服4000-000-000");
        mTvWarming.setGravity(Gravity.LEFT);

        mTvMoveIndex.setText("");
        mContainerMoveIndex.setVisibility(View.VISIBLE);
        mContainerMoveOrder.setVisibility(View.GONE);

        checkoutAdLayout.setCode("refundCentre");
    }

    @Override
    public void showFailure(String loanFailMessage) {
        baseLayout.setTitle("");
        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_fail);
        mTvResult.setText("");

        mTvMoveIndex.setText("");
        mTvWarming.setText(loanFailMessage);
        mTvWarming.setGravity(Gravity.CENTER_HORIZONTAL);

        mContainerMoveOrder.setVisibility(View.GONE);
        checkoutAdLayout.setCode("refundFailure");
    }


    @Override
    public void showPendingStatus() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
        mTvResult.setText("");

        mTvMoveIndex.setText("");

        mContainerMoveOrder.setVisibility(View.GONE);
        mTvWarming.setText("支付中，请勿重复支付。您的钱包额度和账单状态预计在1分钟内更新，请稍后查看。若届时仍未更新，请致电客服4000-000-000");
        mTvWarming.setGravity(Gravity.LEFT);

        checkoutAdLayout.setCode("refundCentre");
    }

    @Override
    public void showSuccess(QueryOrderResponse response) {
        mContainerMoveOrder.setVisibility(View.GONE);
        mTvWarming.setVisibility(View.GONE);
        mTvMoveIndex.setText("");

        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_success);
        mTvResult.setText("");

        checkoutAdLayout.setCode("refundSucceed");
    }

    @Override
    public void showQueryFailure(QueryOrderResponse response) {
        mContainerMoveOrder.setVisibility(View.GONE);
        mTvWarming.setVisibility(View.GONE);
        mTvMoveIndex.setText("");

        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_fail);
        mTvResult.setText("");

        checkoutAdLayout.setCode("refundFailure");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key on release and opens the main activity instead of handing the key
        // to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            returnToIndex();
            return true;
        }
        return false;
    }

    private void returnToIndex() {
        // Only starts the main activity; this screen is not finished here.
        MainActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the monitoring agent times the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only reports the key press; the back key itself is handled in onKeyUp.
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
