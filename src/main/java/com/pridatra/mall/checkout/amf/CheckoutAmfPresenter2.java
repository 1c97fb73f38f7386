/*
 * Loads the audit result for an order and shows it on a View2 screen. loadRouteParams reads the
 * route wrapper from the intent and queries by its orderNo, and showAmfResult branches on
 * amfCreditStatus. Status 1 runs a second PPM query before anything is drawn. Each outcome it
 * shows stores its response in auditResult, and the approved path also stores ppmResult. onConfirm
 * reads both fields to choose between querying again, opening the PPM url or navigating away, so
 * it expects them to be set by an earlier successful result.
 */
package com.pridatra.mall.checkout.amf;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.R;
import com.pridatra.mall.auth.AuthAmfUtils;
import com.pridatra.mall.auth.data.AuthQueryPPMResponse;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.data.CheckoutAmfResultResponse;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.route.UrlRouter;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

class CheckoutAmfPresenter2 extends BasePresenter<CheckoutAmfContract2.View2> implements CheckoutAmfContract2.Presenter {
    /**
     * Read from the "EXTRA_AMF_PARAMS" extra, the key that CheckoutAmftResultActivity.start
     * writes; it is null when the extra is absent.
     */
    AuthAmfUtils.AmfRouteParamsWrapper routeParams;
    /**
     * The last audit response that reached the screen; onConfirm branches on its amfCreditStatus.
     */
    private CheckoutAmfResultResponse auditResult;
    /**
     * Set only on the approved path, after the PPM query succeeds; onConfirm reads it only when
     * auditResult has status 1.
     */
    private AuthQueryPPMResponse ppmResult;

    public CheckoutAmfPresenter2(CheckoutAmfContract2.View2 view) {
        super(view);
    }

    @Override
    public void loadRouteParams(Intent intent) {
        routeParams = (AuthAmfUtils.AmfRouteParamsWrapper) intent.getSerializableExtra("EXTRA_AMF_PARAMS");
        // The request runs right after the field is set, so a missing extra ends in a toast and no
        // request.
        requestAmfResult();
    }

    private void requestAmfResult() {
        AuthAmfUtils.AmfRouteParamsWrapper params = routeParams;
        if (params == null) {
            ToastUtils.showLongToast("");
            return;
        }
        String orderNo = routeParams.orderNo;
        // The query is asynchronous; the screen changes only inside these callbacks, and a failed
        // request leaves the current view as it was.
        AuthApi.queryAmfResult(getView().getAct(), orderNo, new BaseRequestAgent.ResponseListener<CheckoutAmfResultResponse>() {
            @Override
            public void onSuccess(CheckoutAmfResultResponse resultResponse) {
                // A missing body or data only shows a toast, and auditResult keeps its earlier
                // value.
                if (resultResponse == null || resultResponse.data == null) {
                    ToastUtils.showLongToast("");
                    return;
                }
                showAmfResult(resultResponse.data);
            }

            @Override
            public void onError(BaseBean errorResponse) {
                CommonLoadingView.showErrorToast(errorResponse);
            }
        });
    }

    /**
     * Any status other than 0 or 1, such as 2 or -1, falls to the last branch and is drawn as a
     * rejection.
     */
    private void showAmfResult(CheckoutAmfResultResponse amfResult) {
        if (amfResult.amfCreditStatus == 0) {//等待审核
            // The pending branch stores only the audit response, so a later confirm repeats the
            // query.
            auditResult = amfResult;
            getView().showPendingState();
            getView().showContent();
        } else if (amfResult.amfCreditStatus == 1) {//审核通过
            // auditResult is not stored here; it is stored only if the PPM query succeeds, so on
            // failure the previous value stays.
            queryPpmStatus(amfResult);
        } else {//审核拒绝
            auditResult = amfResult;
            getView().hideWarnings();
            showCreditResult(amfResult);
        }
    }

    /**
     * amfResult is final so the callback can pass it on to showPpmResult.
     */
    private void queryPpmStatus(final CheckoutAmfResultResponse amfResult) {
        AuthApi.queryPpm(getView().getAct(), new BaseRequestAgent.ResponseListener<AuthQueryPPMResponse>() {
            @Override
            public void onSuccess(AuthQueryPPMResponse ppmResponse) {
                if (ppmResponse == null || ppmResponse.data == null) {
                    ToastUtils.showLongToast("");
                    return;
                }

                // An empty isPpmOpen stops here, before any state is stored.
                if (TextUtils.isEmpty(ppmResponse.data.isPpmOpen)) {
                    ToastUtils.showLongToast("");
                    return;
                }
                // The value "2" must come with a url, because the confirm path can open
                // ppmResult.url; other non-empty values pass without one.
                if ("2".equals(ppmResponse.data.isPpmOpen) && TextUtils.isEmpty(ppmResponse.data.url)) {
                    ToastUtils.showLongToast("");
                    return;
                }

                showPpmResult(amfResult, ppmResponse.data);
            }

            @Override
            public void onError(BaseBean errorResponse) {
                CommonLoadingView.showErrorToast(errorResponse);
            }
        });
    }

    /**
     * The parameter shadows the field, so the assignment below must use this.ppmResult.
     */
    private void showPpmResult(CheckoutAmfResultResponse amfResult, AuthQueryPPMResponse ppmResult) {
        getView().hideWarnings();
        getView().showContent();
        auditResult = amfResult;
        this.ppmResult = ppmResult;

        // Both branches use the same icon and title. They differ in the first two warnings, and
        // both show totalLimit run through StringUtils.formatAmount.
        if (ppmResult.isPPMOpen()) {
            getView().showResultIcon(R.drawable.checkout_icon_result_success);
            getView().showResultText("爱满分审核通过");
            getView().showWarningOne("商品会尽快发货");
            getView().showWarningTwo(null);
            getView().showWarningThree(null);
            getView().showWarningYellow("同时也获得爱花额度：¥" + StringUtils.formatAmount(amfResult.totalLimit));
            getView().setConfirmText("");
        } else {
            getView().showResultIcon(R.drawable.checkout_icon_result_success);
            getView().showResultText("爱满分审核通过");
            getView().showWarningOne("还差一步订单就完成啦");
            getView().showWarningTwo("为保证交易安全，需要确认您的个人信息，请在24小时内确认");
            getView().showWarningThree(null);
            getView().showWarningYellow("同时也获得爱花额度：¥" + StringUtils.formatAmount(amfResult.totalLimit));
            getView().setConfirmText("");
        }
    }

    /**
     * Only auditStatus 1 sets the yellow line. The other branch leaves it as hideWarnings left it
     * just before this call.
     */
    private void showCreditResult(CheckoutAmfResultResponse amfResult) {
        getView().showContent();
        if (amfResult.auditStatus == 1) {
            getView().showResultIcon(R.drawable.checkout_icon_result_fail);
            getView().showResultText("");
            getView().showWarningOne("若您支付了首付款，首付款会在3-7个工作日原路退回");
            getView().showWarningTwo("别灰心，我们为您开通了爱花额度");
            getView().showWarningThree("同样可以使用爱花额度在熊猫会员店购买商品哟");
            getView().showWarningYellow("你的爱花额度：¥" + StringUtils.formatAmount(amfResult.totalLimit));
            getView().setConfirmText("");
        } else {
            getView().showResultIcon(R.drawable.checkout_icon_result_fail);
            getView().showResultText("");
            getView().showWarningOne("若您支付了首付款，首付款会在3-7个工作日原路退回");
            getView().showWarningTwo("商城消费能提升申请通过率，超多低价秒杀活动等你来");
            getView().showWarningThree(null);
            getView().setConfirmText("");
        }
    }

    @Override
    public void onConfirm() {
        // A pending result repeats the whole query chain, which can move the screen to the
        // approved or rejected state.
        if (auditResult.amfCreditStatus == 0) {//等待审核
            requestAmfResult();
        } else if (auditResult.amfCreditStatus == 1) {
            if (!ppmResult.isPPMOpen()) {//未开通ppm
                // urlType 2 sends the PPM url through UrlRouter; any other urlType opens it in
                // CustomWebViewActivity.
                if (ppmResult.urlType == 2) {
                    UrlRouter.navigate(getView().getAct(), "", ppmResult.url, "");
                } else {
                    CustomWebViewActivity.start(getView().getAct(), null, null, true, ppmResult.url);
                }
            } else {
                //已开通ppm
                UrlRouter.navigate(getView().getAct(), "", null, null);
            }
        } else {
            // Rejection, and any status other than 0 or 1, navigates the same way as the PPM-open
            // case.
            UrlRouter.navigate(getView().getAct(), "", null, null);
        }
    }

}
