/*
 * Shows the outcome of a mall checkout payment as one of three screen layouts, chosen by
 * CheckoutResultPresenter. start puts a state string and an extras bundle into the intent. setData
 * creates the presenter, which reads that intent and calls back showSuccess, showFail or
 * showPaying. Each of those sets the visibility of the result containers, the icon and the ad
 * code. Clicks, back navigation and onStart all go through the presenter or MainActivity, and the
 * lifecycle overrides wrap the standard callbacks with instrumentation hooks.
 */
package com.pridatra.mall.checkout.mall.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

@NBSInstrumented
public class CheckoutMallResultActivity extends BaseActivity implements CheckoutResultContract.ResultView {
	/**
	 * These intent keys and state values are shared with CheckoutResultPresenter. Any state other
	 * than STATE_SUCCESS or STATE_FAIL, including STATE_PAYING or no state at all, makes the
	 * presenter query the server for the pay status.
	 */
	public static final String EXTRA_STATE = "EXTRA_STATE";
	public static final String EXTRA_EXTEND = "EXTRA_EXTEND";
	public static final String STATE_SUCCESS = "STATE_SUCCESS";
	public static final String STATE_PAYING = "STATE_PAYING";
	public static final String STATE_FAIL = "STATE_FAIL";
	/**
	 * These views are assigned directly by CheckoutMallResultActivity_ViewBinding, which is why
	 * the fields are package-private; unbind sets them back to null.
	 */
	@BindView(R.id.iv_result)
	ImageView mIvResult;
	@BindView(R.id.tv_result)
	TextView mTvResult;
	@BindView(R.id.tv_tips)
	TextView mTvTips;
	@BindView(R.id.tv_warming)
	TextView mTvWarming;
	@BindView(R.id.container_refresh)
	View mContainerRefresh;
	@BindView(R.id.container_tips)
	View mContainerTips;
	@BindView(R.id.container_move_index)
	View mContainerMoveIndex;
	@BindView(R.id.tv_move_index)
	TextView mTvMoveIndex;
	@BindView(R.id.container_move_order)
	View mContainerMoveOrder;
	@BindView(R.id.checkout_ad_layout)
	AdLayout checkoutAdLayout;
	@BindView(R.id.container_success_ppm)
	View mContainerSuccessPPM;

	/**
	 * Created in setData and used by onStart and onViewClicked, so both of those require setData
	 * to have run first.
	 */
	CheckoutResultPresenter presenter;
	/**
	 * The state string is stored under EXTRA_STATE and the bundle under EXTRA_EXTEND, where the
	 * presenter reads the order number and pay channel. A null bundle is allowed; the presenter
	 * then gets no order number from this intent.
	 */
	public static void start(Context from, String isSuccess, Bundle bundle) {
		Intent intent = new Intent(from, CheckoutMallResultActivity.class);
		intent.putExtra(EXTRA_STATE, isSuccess);
		intent.putExtra(EXTRA_EXTEND, bundle);
		from.startActivity(intent);
	}

	@Override
	public void initView(Bundle bundle) {
		setContentView(R.layout.checkout_mall_activity_result);
		baseLayout.setTitle("");
		// The toolbar back button also goes to the main page, the same as the hardware back key.
		baseLayout.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				goHome();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		// Content stays hidden until one of the show methods makes it visible, so nothing is
		// displayed before the presenter has decided on a state.
		baseLayout.setContentVisibiy(View.GONE);
	}


	@Override
	public void setData() {
		presenter = new CheckoutResultPresenter(this);
		presenter.parseIntent(getIntent());
	}

	@OnClick({R.id.container_refresh, R.id.container_move_index, R.id.container_move_order})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Re-reads the original intent, so the same state and bundle are processed again; for
			// any state other than success or failure, this repeats the server query.
			case R.id.container_refresh:
				presenter.parseIntent(getIntent());
				break;
			case R.id.container_move_index:
				presenter.openMainPage();
				break;
			case R.id.container_move_order:
				// Opens MyOrderActivity with "0" and finishes this screen, so it is not left
				// underneath.
				MyOrderActivity.start(this, "0");
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * Success layout: hides the refresh row, shows both navigation rows and the tips, hides the
	 * warning text and loads ads for the success code.
	 */
	@Override
	public void showSuccess() {
		baseLayout.setContentVisibiy(View.VISIBLE);
		mContainerSuccessPPM.setVisibility(View.GONE);
		mContainerRefresh.setVisibility(View.GONE);
		mContainerMoveIndex.setVisibility(View.VISIBLE);
		mContainerMoveOrder.setVisibility(View.VISIBLE);
		mIvResult.setImageResource(R.drawable.checkout_icon_result_success);
		mTvResult.setText("");
		mContainerTips.setVisibility(View.VISIBLE);
		mTvTips.setText("\u5546\u54c1\u5f88\u5feb\u53d1\u8d27");
		mTvWarming.setVisibility(View.GONE);
		checkoutAdLayout.setCode("paySucceedOf");
	}

	/**
	 * Failure layout: the same as success except for the failure icon and ad code, and the warning
	 * text is shown.
	 */
	@Override
	public void showFail() {
		baseLayout.setContentVisibiy(View.VISIBLE);
		mContainerSuccessPPM.setVisibility(View.GONE);
		mContainerRefresh.setVisibility(View.GONE);
		mContainerMoveIndex.setVisibility(View.VISIBLE);
		mContainerMoveOrder.setVisibility(View.VISIBLE);
		mIvResult.setImageResource(R.drawable.checkout_icon_result_fail);
		mTvResult.setText("");
		mTvWarming.setText("");

		mContainerTips.setVisibility(View.VISIBLE);
		mTvTips.setText("");
		mTvWarming.setVisibility(View.VISIBLE);
		checkoutAdLayout.setCode("payFailureOf");
	}

	/**
	 * Pending layout: the only one that shows the refresh row and hides the move-to-index row.
	 * Tips are hidden and the warning holds the long pending notice. queryPpm also shows this
	 * layout while its request is in flight.
	 */
	@Override
	public void showPaying() {
		baseLayout.setContentVisibiy(View.VISIBLE);
		mContainerSuccessPPM.setVisibility(View.GONE);
		mContainerRefresh.setVisibility(View.VISIBLE);
		mContainerMoveIndex.setVisibility(View.GONE);
		mContainerMoveOrder.setVisibility(View.VISIBLE);
		mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
		checkoutAdLayout.setCode("payOf");
		mTvResult.setText("");
		mContainerTips.setVisibility(View.GONE);
		mTvWarming.setText("\u8ba2\u5355\u652f\u4ed8\u5df2\u5b8c\u6210\uff0c\u8ba2\u5355\u6b63\u5728\u52a0\u901f\u5904\u7406\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\uff1b\n" +
				"\u5982\u4f7f\u7528\u7af9\u6761\u5206\u671f\u652f\u4ed8\uff0c\u8fc7\u7a0b\u4e2d\u4f1a\u6709\u77ed\u4fe1\u6216\u5ba2\u670d\u4e13\u5458\u4e0e\u60a8\u8054\u7cfb\uff0c\u8bf7\u7559\u610f\u5e76" +
				"\u4fdd\u6301\u624b\u673a\u7545\u901a\uff1b\n\u8ba2\u5355\u6700\u7ec8\u7ed3\u679c\uff0c\u60a8\u53ef\u5728\u201cAPP-\u6211\u7684-\u8ba2\u5355\u4e2d\u5fc3\u201d\u67e5\u8be2\u8ba2\u5355\u8be6\u7ec6\u4fe1\u606f\u3002");
		mTvWarming.setVisibility(View.VISIBLE);
	}

	/**
	 * super.onBackPressed finishes this activity, and MainActivity is then started in its place.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		goHome();
	}

	private void goHome() {
		MainActivity.start(this);
	}


	/**
	 * Each time the activity starts, the presenter is asked to close its open inspection record
	 * and begin a new one for the last parsed state.
	 */
	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		presenter.refreshOnStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	/**
	 * This and the lifecycle overrides below only add instrumentation begin and end calls around
	 * the super call.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(bundle);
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
