/*
 * Backs the instalment detail screen. It loads the detail of a contract period, starts a repayment
 * by fetching order parameters for the "JDPAY_APP" channel, queries a payment result and supplies
 * the user's bank cards. Bank cards are cached in bankCardList, so later loads can skip the
 * request unless a refresh is asked for. Each request needs an attached view when it starts, and
 * the callbacks check getView() again before touching it.
 */
package com.pridatra.mall.me.presenter;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.me.view.contract.InstalmentDetailView;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.model.bean.response.InstalmentDetailResponse;
import com.pridatra.mall.model.bean.response.PayQueryResponse;
import com.pridatra.mall.model.bean.response.RepaymentActionResponse;
import com.pridatra.mall.utils.AppUtils;
import com.pridatra.mall.utils.InstalmentStatusUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.List;

public class InstalmentDetailPresenter extends BasePresenter<InstalmentDetailView> {

    /**
     * Cache of the user's bank cards, filled by loadBankCards. It is null until the first
     * successful load and replaced whole on each later one.
     */
    List<BankCardListResponse.BankInfoListBean> bankCardList;

    public InstalmentDetailPresenter(InstalmentDetailView view) {
        super(view);
    }

    public void loadInstalmentDetail(String contractNo, boolean isCurrent, String type, String period,
                                     final String status) {
        // The period is converted by InstalmentStatusUtils.convertPeriod before sending. status
        // never goes to the server; it is only handed back to the view with the detail.
        AuthApi.getInstalmentDetail(getView().getAct(), contractNo, isCurrent, type, InstalmentStatusUtils.convertPeriod(period),
                new BaseRequestAgent.ResponseListener<InstalmentDetailResponse>() {

                    @Override
                    public void onSuccess(InstalmentDetailResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(InstalmentDetailResponse response) {
                        if (getView() != null) {
                            getView().showInstalmentDetail(response.data, status);
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });

    }

    /**
     * 获取订单和商户编号
     */
    public void payRepayment(String contractNo, String period, long amount, String bankCardNo) {
        // The amount is a long and is passed on as it is. The null argument, the "JDPAY_APP"
        // channel and "o" are fixed for every call.
        AuthApi.repaymentAction(getView().getAct(), contractNo, period, amount, null, "JDPAY_APP",
                "o", bankCardNo, new BaseRequestAgent.ResponseListener<RepaymentActionResponse>() {
                    @Override
                    public void onSuccess(RepaymentActionResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(RepaymentActionResponse response) {
                        if (getView() != null) {
                            // response.data must be non-null, and orderId, merchant and sign must
                            // all be non-empty to continue. If any one is missing, the view gets
                            // an error message instead of card info.
                            if (TextUtils.isEmpty(response.data.orderId) ||
                                    TextUtils.isEmpty(response.data.merchant) ||
                                    TextUtils.isEmpty(response.data.sign)) {
                                getView().showError("后台京东支付参数缺失，请稍后再试！");
                            } else {
                                getView().showCardInfo(response.data.orderId,
                                        response.data.merchant, response.data.sign);
                            }
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        if (getView() != null) {
                            // Unlike the other requests here, a failure goes to the view's
                            // showError with the server message rather than a toast, and is
                            // dropped if the view has detached.
                            getView().showError(error.message);
                        }
                    }
                });
    }

    public void queryPayResult(String orderId) {
        AuthApi.queryPayResult(getView().getAct(), orderId,
                new BaseRequestAgent.ResponseListener<PayQueryResponse>() {
                    @Override
                    public void onSuccess(PayQueryResponse response) {
                        handleResponse(response);
                    }

                    // Any successful response switches the view to showLoading5, whatever it
                    // contains; nothing in the response is read here.
                    public void handleResponse(PayQueryResponse response) {
                        if (getView() != null) {
                            getView().showLoading5();
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }

    public void loadBankCards(final boolean show, boolean refresh) {
        // 如果已有列表， 不重新加载
        if (AppUtils.isNotEmpty(bankCardList) && !refresh) {
            if (show) {
                // This path calls getView() without a null check, so it relies on an attached
                // view.
                getView().showBankCards(bankCardList);
            }
            return;
        }

        AuthApi.getBankCardList(getView().getAct(), UserManager.getInstance().getUserId(),
                new BaseRequestAgent.ResponseListener<BankCardListResponse>() {

                    @Override
                    public void onSuccess(BankCardListResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BankCardListResponse response) {
                        // The cache is updated even when the view has detached or show is false,
                        // so a later call can use it. response.data must be non-null.
                        bankCardList = response.data.bankInfoList;
                        if (show && getView() != null) {
                            getView().showBankCards(bankCardList);
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        // On failure the cache keeps its previous contents and only a long toast
                        // is shown.
                        ToastUtils.showLongToast(error.message);
                    }
                });
    }
}
