/*
 * Decides which result screen the checkout view shows and records timing data for that screen.
 * parseIntent reads the state and the extras bundle. Success goes through routeSuccess, failure is
 * shown at once, and any other state asks the server for the pay status, whose answer is routed
 * the same way. For an Amft payment, success instead queries the PPM status and navigates to
 * another screen. refreshOnStart, called from the activity's onStart, closes the previous
 * inspection record and opens a new one for the stored state.
 */
package com.pridatra.mall.checkout.mall.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.auth.AuthAmfUtils;
import com.pridatra.mall.auth.data.AuthQueryPPMResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.AmftPayHelper;
import com.pridatra.mall.checkout.amft.CheckoutAmftResultActivity;
import com.pridatra.mall.checkout.data.CheckoutGetPayResultResponse;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class CheckoutResultPresenter extends BasePresenter<CheckoutResultContract.ResultView> {

	/**
	 * The raw state from the last parseIntent call, not the outcome of any server query. It is
	 * null until parseIntent runs, and while it is null refreshOnStart does nothing.
	 */
	private String state;
	/**
	 * The order number from the last bundle. If a later intent has no bundle, the earlier value is
	 * kept. It is copied into each new inspection record.
	 */
	private String orderNo;
	private CheckoutResultContract.ResultView view;
	private InspectDataItem inspectData;
	private boolean needsRefresh = true;

	public CheckoutResultPresenter(CheckoutResultContract.ResultView view) {
		super(view);
		this.view = view;
	}

	/**
	 * Example: "STATE_PAYING" with a bundle holding an order number and pay channel falls to the
	 * default branch and calls getPayResult. A missing state extra becomes the empty string and
	 * takes the same branch.
	 */
	public void parseIntent(Intent data) {
		String state = data.getStringExtra(CheckoutMallResultActivity.EXTRA_STATE);
		if (state == null) {
			state = "";
		}
		Bundle bundle = data.getBundleExtra(CheckoutMallResultActivity.EXTRA_EXTEND);
		String payChannel = null;
		if (bundle != null) {
			orderNo = bundle.getString(AmftPayHelper.CheckoutExtras.shoppingOrderNo, null);
			payChannel = bundle.getString(AmftPayHelper.CheckoutExtras.payChannel, null);
		}
		// Stored before branching, so refreshOnStart sees the requested state even while a query
		// is still pending.
		this.state = state;
		switch (state) {
			case CheckoutMallResultActivity.STATE_SUCCESS:
				routeSuccess(orderNo, bundle);
				break;
			case CheckoutMallResultActivity.STATE_FAIL:
				view.showFail();
				break;
			default:
				queryPayResult(orderNo, payChannel, bundle);
				break;
		}
	}

	/**
	 * Amft payments go through queryPpm instead of showing success directly.
	 */
	private void routeSuccess(String orderNo, Bundle bundle){
		if (AmftPayHelper.isAmftPay(bundle)) {
			queryPpm(orderNo);
		} else {
			view.showSuccess();
		}
	}

	/**
	 * The paying layout stays up unless the response leads to a navigation. A missing data block,
	 * an empty isOpen, or a closed status without a url only raises a toast.
	 */
	private void queryPpm(final String orderNo) {

		view.showPaying();
		AuthApi.queryPPM(getView().getAct(), orderNo, new BaseRequestAgent.ResponseListener() {
			@Override
			public void onSuccess(BaseBean response) {
				handleQueryResult((AuthQueryPPMResponse) response);
			}

			private void handleQueryResult(AuthQueryPPMResponse response) {
				if (null == response || null == response.data) {
					ToastUtils.showLongToast("");
					return;
				}

				if (TextUtils.isEmpty(response.data.isOpen)) {
					ToastUtils.showLongToast("");
					return;
				}

				if (!response.data.isOpen() && TextUtils.isEmpty(response.data.url)) {
					ToastUtils.showLongToast("");
					return;
				}

				// An open status hands off to CheckoutAmftResultActivity with the order number.
				// Otherwise the url opens in CustomWebViewActivity: through the three-argument
				// start when urlType is 2, and through the five-argument start for any other
				// value.
				if (response.data.isOpen()) {
					CheckoutAmftResultActivity.start(getView().getAct(), new AuthAmfUtils.AmfRouteParamsWrapper(orderNo));
				} else {
					if (response.data.urlType == 2) {
						CustomWebViewActivity.start(getView().getAct(), response.data.url, null);
					} else {
						CustomWebViewActivity.start(getView().getAct(), null, null, true, response.data.url);
					}
				}
			}

			@Override
			public void onError(BaseBean response) {
				CommonLoadingView.showErrorToast(response);
			}
		});
	}

	private void queryPayResult(final String orderNo, String payChannel, final Bundle bundle) {
		AuthApi.getPayResult(getView().getAct(), orderNo, payChannel, new BaseRequestAgent.ResponseListener() {
			@Override
			public void onSuccess(BaseBean response) {
				handlePayResult((CheckoutGetPayResultResponse) response);
			}

			// payStatus 2 is routed like a STATE_SUCCESS intent, so Amft payments still go through
			// queryPpm, and 6 shows failure. Any other value, a missing data block or a request
			// error shows the paying layout, whose refresh row lets the user run the query again.
			private void handlePayResult(CheckoutGetPayResultResponse response) {
				if (response.data != null) {
					if (2 == response.data.payStatus) {
						routeSuccess(orderNo, bundle);
					} else if (6 == response.data.payStatus) {
						view.showFail();
					} else {
						view.showPaying();
					}
				} else {
					view.showPaying();
				}
			}

			@Override
			public void onError(BaseBean response) {
				view.showPaying();
			}
		});
	}

	public void openMainPage() {
		UrlRouter.navigate(getView().getAct(), "1", null, null);
	}

	/**
	 * The current record is always closed first, so at most one is open at a time, and an empty
	 * state stops there. STATE_PAYING and any unrecognised state share the name Pay_V_Paying.
	 */
	private void startInspect(String state) {
		needsRefresh = true;
		endInspect();
		if (TextUtils.isEmpty(state)) return;
		String name;
		switch (state) {
			case CheckoutMallResultActivity.STATE_SUCCESS:
				name = "Pay_V_PaySuccess";
				break;
			case CheckoutMallResultActivity.STATE_PAYING:
				name = "Pay_V_Paying";
				break;
			case CheckoutMallResultActivity.STATE_FAIL:
				name = "Pay_V_PayFail";
				break;
			default:
				name = "Pay_V_Paying";
				break;
		}
		inspectData = new InspectDataItem(name);
		inspectData.orderNo = orderNo;
	}

	/**
	 * Stamps the end time, passes the record to InspectManager and clears it, so a second call
	 * does nothing.
	 */
	private void endInspect() {
		if (inspectData != null) {
			inspectData.endTimeStamp = System.currentTimeMillis();
			InspectManager.catchData(null, inspectData);
			inspectData = null;
		}
	}

	public void refreshOnStart() {
		if (needsRefresh) {
			if (state != null) {
				startInspect(state);
			}
		}
	}
}
