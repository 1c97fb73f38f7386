/*
 * Shows the outcome of an order: handleIntent reads route parameters from the Intent and loads the
 * order detail, and the detail's status picks a success screen, a failure screen or a pending
 * state. Confirm either leaves through the router once a final status is known or repeats the same
 * load, so a pending order is polled again on demand. Each new pending status opens a timing
 * record, which is flushed to InspectManager when the pending status changes or the screen stops.
 */
package com.pridatra.mall.checkout.amft;

import android.content.Intent;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.inspect.InspectDataItem;
import com.pridatra.app.inspect.InspectManager;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthAmfUtils;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.shopping.data.ShoppingDetailResponse;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

class AmfResultPresenter extends BasePresenter<CheckoutAmftContract.View2> implements CheckoutAmftContract.Presenter {
    /**
     * Null until handleIntent runs, and loadOrderDetail stops with a toast while it is null.
     */
    AuthAmfUtils.AmfRouteParamsWrapper amfParams;
    /**
     * Holds the last loaded detail. onDetailLoaded uses it to spot pending-status changes, and
     * onConfirmClick uses it to choose between leaving and reloading.
     */
    private ShoppingDetailResponse shoppingDetail = null;
    /**
     * Open timing record for the current pending status, or null when no record is open.
     */
    private InspectDataItem inspectData;

    public AmfResultPresenter(CheckoutAmftContract.View2 view) {
        super(view);
    }

    @Override public void handleIntent(Intent intent) {
        amfParams = (AuthAmfUtils.AmfRouteParamsWrapper) intent.getSerializableExtra("EXTRA_AMF_PARAMS");
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        AuthAmfUtils.AmfRouteParamsWrapper params = amfParams;
        if (params == null) {
            ToastUtils.showLongToast("");
            return;
        }
        String oId = params.orderNo;
        // Queries by the route's order number with the current user id and token, and the listener
        // below handles the result.
        AuthApi.getShoppingDetail(getView().getAct(), oId, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean bean) {
                handleResponse((ShoppingDetailResponse) bean);
            }

            public void handleResponse(ShoppingDetailResponse response) {
                // Missing data is shown as still pending rather than as an error, and
                // shoppingDetail is left unchanged.
                if (response == null || response.data == null) {
                    ToastUtils.showLongToast("");
                    getView().showPayingState();
                    return;
                }
                onDetailLoaded(response.data);
            }

            @Override
            public void onError(BaseBean error) {
                CommonLoadingView.showErrorToast(error);
                getView().getAct().finish();
            }
        });
    }

    private void onDetailLoaded(ShoppingDetailResponse detail) {
        ShoppingDetailResponse lastStatus = shoppingDetail;
        shoppingDetail = detail;
        if (detail.status == 6) {
            showPayFailure();
        } else if (detail.status == 3) {
            showPaySuccess();
        } else {
            // start a new inspection record whenever the pending status changes
            if (lastStatus == null || lastStatus.status != detail.status) {
                // For example, pending status 1 then 2 flushes the status-1 record and opens a new
                // one, while a repeated 2 keeps the running record.
                flushInspectData();
                inspectData = new InspectDataItem("AMFTCredit_V_LoanChecking");
            }
            getView().showPayingState();
        }
    }

    private void showPaySuccess() {
        getView().showAd(0);
        getView().showContent();
        getView().setResultIcon(R.drawable.checkout_icon_result_success);
        getView().setResultText("\u7231\u6ee1\u5206\u5ba1\u6838\u901a\u8fc7");
        getView().setWarningOne("\u5546\u54c1\u4f1a\u5c3d\u5feb\u53d1\u8d27");
        getView().setWarningTwo(null);
        getView().setWarningThree(null);
        getView().setWarningYellow(null);
        getView().setConfirmText("");
    }

    private void showPayFailure() {
        getView().showAd(1);
        getView().showContent();
        getView().setResultIcon(R.drawable.checkout_icon_result_fail);
        getView().setResultText("");
        getView().setWarningOne("\u82e5\u60a8\u652f\u4ed8\u4e86\u9996\u4ed8\u6b3e\uff0c\u9996\u4ed8\u6b3e\u4f1a\u57283-7\u4e2a\u5de5\u4f5c\u65e5\u539f\u8def\u9000\u56de");
        getView().setWarningTwo("\u5546\u57ce\u6d88\u8d39\u80fd\u63d0\u5347\u7533\u8bf7\u901a\u8fc7\u7387\uff0c\u8d85\u591a\u4f4e\u4ef7\u79d2\u6740\u6d3b\u52a8\u7b49\u4f60\u6765");
        getView().setWarningThree(null);
        getView().setConfirmText("");
    }

    @Override public void onConfirmClick() {
        // 3 and 6 are the statuses onDetailLoaded treats as final; any other status, or no detail
        // yet, triggers a fresh load.
        if (shoppingDetail != null && (shoppingDetail.status == 3 || shoppingDetail.status == 6)) {
            UrlRouter.navigate(getView().getAct(), "", null, null);
        } else {
            loadOrderDetail();
        }
    }

    @Override public void onStopped() {
        flushInspectData();
    }

    private void flushInspectData() {
        // The field is cleared after submitting, so each record is sent at most once and repeated
        // stops do nothing.
        if (inspectData != null) {
            inspectData.endTimeStamp = System.currentTimeMillis();
            InspectManager.catchData(null, inspectData);
            inspectData = null;
        }
    }
}
