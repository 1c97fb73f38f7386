/*
 * Decides what a deposit result screen shows from its launching intent, and queries the server
 * when the outcome is not yet settled. handleIntent reads a state string and an extras bundle.
 * Success goes to onPaySuccess and fail shows the failure view. Paying, or any other value,
 * fetches the pay result, whose status can route back into onPaySuccess. onPaySuccess either
 * checks an authorization and opens the next activity or web page, or shows the paying view. A
 * separate pair of methods records one timed inspection item per state, which resumeTracking
 * restarts only after tracking has been switched on.
 */
package com.pridatra.mall.checkout.mall.deposit;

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

/***功能描述：支付结果Presenter类
 */

public class DepositResultPresenter extends BasePresenter<DepositResultContract.DepositResultView> {

    /**
     * Kept beside the base class's view reference; the show* calls in this class and its callbacks
     * go through it.
     */
    private DepositResultContract.DepositResultView view;
    /**
     * Last state handled by handleIntent; resumeTracking uses it to choose the tracking name.
     */
    private String state;
    /**
     * Set only by startTracking; resumeTracking does nothing while it is false.
     */
    private boolean tracking = false;
    private String orderNo;

    /**
     * Open tracking record, non-null from startTracking until endTracking submits it.
     */
    private InspectDataItem inspectItem;

    public DepositResultPresenter(DepositResultContract.DepositResultView view) {
        super(view);
        this.view = view;
    }

    // Intent参数处理并打开不同状态的页面
    public void handleIntent(Intent intent) {
        // A missing extra becomes "" so the switch below does not throw on a null String; "" then
        // falls into the default branch and is handled as paying.
        String state = intent.getStringExtra("EXTRA_STATE");
        if (state == null) {
            state = "";
        }
        Bundle extend = intent.getBundleExtra("EXTRA_EXTEND");
        String payChannel = null;
        // Without the bundle, both orderNo and payChannel stay null, and a paying state queries
        // the result with those nulls.
        if (extend != null) {
            orderNo = extend.getString(AmftPayHelper.CheckoutExtras.shoppingOrderNo, null);
            payChannel = extend.getString(AmftPayHelper.CheckoutExtras.payChannel, null);
        }
        this.state = state;
        switch (state) {
            case "STATE_SUCCESS":
                onPaySuccess(orderNo, extend);
                break;

            case "STATE_FAIL":
                view.showPayFail();
                break;

            case "STATE_PAYING":
            default:
                queryPayResult(orderNo, payChannel, extend);
                break;
        }
    }

    private void onPaySuccess(String orderNo, Bundle extend) {
        // Only flows that AmftPayHelper recognises from the extras get the authorization check;
        // all others go straight to the paying view.
        if (AmftPayHelper.isAmftPay(extend)) {
            queryPpmAuth(orderNo);
        } else {
            view.showPaying();
        }
    }

    private void queryPpmAuth(final String orderNo) {
        view.showLoading();
        AuthApi.getPpmAuth(getView().getAct(), orderNo, new BaseRequestAgent.ResponseListener() {
            @Override public void onSuccess(BaseBean baseBean) {
                handlePpmAuth((AuthQueryPPMResponse) baseBean);
            }

            private void handlePpmAuth(AuthQueryPPMResponse response) {
                // Checks run in order: no response or data, then a blank isOpen value, then a
                // closed state with no url. Each shows a toast and returns, so the navigation
                // below always has either an open state or a url to load.
                if (response == null || response.data == null) {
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

                if (response.data.isOpen()) {
                    CheckoutAmftResultActivity.start(getView().getAct(), new AuthAmfUtils.AmfRouteParamsWrapper(orderNo));
                } else {
                    // urlType 2 uses the url-first overload; any other value passes the url as the
                    // last argument with a true flag.
                    if (response.data.urlType == 2) {
                        CustomWebViewActivity.start(getView().getAct(), response.data.url, null);
                    } else {
                        CustomWebViewActivity.start(getView().getAct(), null, null, true, response.data.url);
                    }
                }
            }

            @Override public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
            }
        });
    }



    private void queryPayResult(final String orderNo, String payChannel, final Bundle extend) {

        AuthApi.getPayResult(getView().getAct(), orderNo, payChannel, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                handlePayResult((CheckoutGetPayResultResponse) baseBean);
            }

            private void handlePayResult(CheckoutGetPayResultResponse response) {
                // Status 2 continues as success with the same extras and 6 shows failure. Any
                // other status, a missing data block or a request error leaves the loading view,
                // and nothing in this method sends the query again.
                if (response.data != null) {
                    if (2 == response.data.payStatus) {
                        onPaySuccess(orderNo, extend);
                    } else if (6 == response.data.payStatus) {
                        view.showPayFail();
                    } else {
                        view.showLoading();
                    }
                } else {
                    view.showLoading();
                }
            }

            @Override public void onError(BaseBean error) {
                view.showLoading();
            }
        });
    }

    public void navigateHome() {
        UrlRouter.navigate(getView().getAct(), "", null, null);

    }

    private void startTracking(String state) {
        // The flag is set and any pending record flushed before the empty-state check, so an empty
        // state ends the current record without opening a new one.
        tracking = true;
        endTracking();
        String trackName = null;
        if (TextUtils.isEmpty(state)) return;
        // Only the exact success and fail states get their own names; any other non-empty value is
        // tracked under the paying name.
        switch (state) {
            case "STATE_SUCCESS":
                trackName = "Pay_V_PaySuccess";
                break;
            case "STATE_FAIL":
                trackName = "Pay_V_PayFail";
                break;
            case "STATE_PAYING":
            default:
                trackName = "Pay_V_Paying";
                break;
        }
        inspectItem = new InspectDataItem(trackName);
        // The order number is taken at this moment, so it is null if handleIntent has not yet read
        // one.
        inspectItem.orderNo = orderNo;

    }

    private void endTracking() {
        if (inspectItem != null) {
            // The end time is stamped and the item submitted, then the field is cleared so a
            // second call does nothing.
            InspectDataItem item = inspectItem;
            item.endTimeStamp = System.currentTimeMillis();
            InspectManager.catchData(null, inspectItem);
            inspectItem = null;
        }
    }

    public void resumeTracking() {
        // Restarts tracking for the last state only after an earlier startTracking; each restart
        // first closes the previous record.
        if (tracking && state != null) {
            startTracking(state);
        }
    }
}
