/*
 * Drives the loan home screen. It fetches cost and banner data through AuthApi, hands the results
 * to the attached LoanAihuaView, and routes user taps to the bill, amount and increase screens. A
 * successful loadLoveCost caches its data in loveCost, and openBill and openAmount read that
 * cache, so neither does anything until that load has succeeded. submitIncrease chains a second
 * request, loadIncreaseResult, whose status picks the next screen. Several callbacks check
 * getView() for null because a response can arrive after the view has detached.
 */
package com.pridatra.mall.loan.main.aihua;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.app.dev.ApiConfig;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.increase.data.IncreaseResultResponse;
import com.pridatra.mall.increase.info.IncreaseInfoActivity;
import com.pridatra.mall.increase.result.IncreaseResultActivity;
import com.pridatra.mall.loan.amount.LoanAmountActivity;
import com.pridatra.mall.loan.bill.LoanBillMonthActivity;
import com.pridatra.mall.loan.bill.LoanBillYearActivity;
import com.pridatra.mall.loan.funding.LoanFundingBillActivity;
import com.pridatra.mall.me.view.activity.CustomWebViewActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.model.bean.response.LoveCostBean;
import com.pridatra.mall.utils.PairParser;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.utils.UserManager;
import com.pridatra.mall.utils.preference.AppSettings;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

public class LoanAihuaPresenter extends BasePresenter<LoanAihuaView> {


    public LoanAihuaPresenter(LoanAihuaView loanAihuaView) {
        super(loanAihuaView);
    }

    /**
     * Requests the cost data with the view's activity. On success the data is both cached and
     * shown; on failure an error toast appears only while a view is still attached.
     */
    public void loadLoveCost() {

        AuthApi.getLoveCost(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showLoveCost((LoveCostBean) baseBean);
            }

            @Override
            public void onError(BaseBean baseBean) {
                if (getView() != null) {
                    CommonLoadingView.showErrorToast(baseBean);
                }
            }

            public void showLoveCost(LoveCostBean earningsInfo) {
                if (getView() == null || earningsInfo == null || earningsInfo.data == null) {
                    return;
                }
                // This cache is what enables openBill and openAmount. A response whose data is
                // null returns above and leaves any earlier cache in place.
                loveCost = earningsInfo.data;

                getView().showLoveCost(earningsInfo.data);
            }
        });
    }

    /**
     * Passes null where other calls pass the activity, plus the current user id. The received
     * banner data is saved through AppSettings before the view shows it.
     */
    public void loadAuthBanner() {
        AuthApi.getAuthBannerLogin(null, UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showAuthBanner((AuthBannerLoginResponse) baseBean);
            }

            @Override
            public void onError(BaseBean baseBean) {
                CommonLoadingView.showErrorToast(baseBean);
            }

            public void showAuthBanner(AuthBannerLoginResponse authBannerLoginResponse) {
                if (getView() == null || authBannerLoginResponse.data == null) {
                    return;
                }
                AppSettings.setAuthBannerLogin(authBannerLoginResponse.data);
                getView().showAuthBanner(authBannerLoginResponse.data);
            }
        });
    }

    /**
     * Last cost data from loadLoveCost; it stays null until the first successful load.
     */
    LoveCostBean loveCost;

    /**
     * Chooses the bill screen. A non-empty billUrl opens a web page at ApiConfig.getDomain() plus
     * billUrl. Otherwise any channel other than "QKKJ" gets the funding bill, and "QKKJ" gets the
     * month bill, built from the first and second numbers PairParser reads out of billDate.
     * Example: billUrl empty and channel "QKKJ" lead to LoanBillMonthActivity.
     */
    public void openBill() {

        String channelCode = UserManager.getInstance().getChannelCode();

        // With no channel code, or no cached cost data, the tap is ignored.
        if (!StringUtils.isNotEmpty(channelCode)) {
            return;
        }

        if (loveCost == null) {
            return;
        }

        if (StringUtils.isNotEmpty(loveCost.billUrl)) {
            CustomWebViewActivity.start(getView().getAct(), ApiConfig.getDomain() + loveCost.billUrl, null);
        } else {
            if (StringUtils.isNotEmpty(channelCode) && !channelCode.equals("QKKJ")) {
                LoanFundingBillActivity.start(getView().getAct());
            } else {
                LoanBillMonthActivity.start(getView().getAct(), PairParser.parseFirstNumber(loveCost.billDate), PairParser.parseSecondNumber(loveCost.billDate));
            }
        }
    }

    /**
     * Needs no cached data and opens the yearly bill screen directly.
     */
    public void openBillYear() {
        LoanBillYearActivity.start(getView().getAct());
    }


    //更改额度
    public void openAmount() {
        // Acts only for channel "QKKJ" with cached cost data, passing totalPostLimit and
        // usablePostLimit to the amount screen; in every other case the tap does nothing.
        String channelCode = UserManager.getInstance().getChannelCode();

        if (StringUtils.isNotEmpty(channelCode) && channelCode.equals("QKKJ") && loveCost != null) {
            LoanAmountActivity.start(getView().getAct(), loveCost.totalPostLimit, loveCost.usablePostLimit);
        }
    }

    /**
     * Sends the increase application, and fetches the result only after the application succeeds
     * and a view is still attached. A failed application goes to showError instead.
     */
    public void submitIncrease() {
        AuthApi.applyIncrease(getView().getAct(), new BaseRequestAgent.ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (getView() != null) {
                    loadIncreaseResult();
                }
            }

            @Override
            public void onError(BaseBean baseBean) {
                showError(baseBean);
            }
        });
    }

    /**
     * Needs an attached view, because getView().getAct() is read as soon as the request starts. A
     * response with no data shows a data-missing toast instead of navigating.
     */
    private void loadIncreaseResult() {
        AuthApi.getIncreaseResult(getView().getAct(), new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (getView() == null) {
                    return;
                }
                IncreaseResultResponse response = (IncreaseResultResponse) baseBean;
                handleIncreaseResponse(response);
            }


            @Override
            public void onError(BaseBean baseBean) {
                showError(baseBean);
            }

            public void handleIncreaseResponse(IncreaseResultResponse increaseResultResponse) {
                if (increaseResultResponse == null || increaseResultResponse.data == null) {
                    ToastUtils.showLongToast("系统数据缺失！");
                    return;
                }
                handleIncreaseResult(increaseResultResponse.data);
            }
        });
    }

    /**
     * Maps status to a screen. "3" opens the info-supplement screen. "4" shows errorMsg in the
     * view, or a fallback text when errorMsg is null. Every other value, including "0" to "2" and
     * unknown ones, opens the result screen with the whole response. An empty or null status only
     * shows a toast and returns.
     */
    private void handleIncreaseResult(IncreaseResultResponse data) {
        if (data == null) {
            ToastUtils.showLongToast("缺失数据");
        }
        if (TextUtils.isEmpty(data.status)) {
            ToastUtils.showLongToast("缺失提额状态");
            return;
        }

        switch (data.status) {
            case "0":
                IncreaseResultActivity.launchWithResponse(getView().getAct(), data);
                break;
            case "1":
                IncreaseResultActivity.launchWithResponse(getView().getAct(), data);
                break;
            case "2":
                IncreaseResultActivity.launchWithResponse(getView().getAct(), data);
                break;
            case "3":
                //跳转到信息补充
                IncreaseInfoActivity.start(getView().getAct());
                break;
            case "4":
                String errorMsg = data.errorMsg;
                if (errorMsg == null) {
                    errorMsg = "用户状态为不可申请，后台缺失提示语！";
                }
                getView().showError(errorMsg);
                break;
            default:
                IncreaseResultActivity.launchWithResponse(getView().getAct(), data);
                break;
        }
    }

    /**
     * Loads cost details apart from loadLoveCost. The result only goes to showLoveCostDetail and
     * never updates loveCost, and onError does nothing.
     */
    public void loadLoveCostDetail() {
        AuthApi.getLoveCostDetail(null, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                LoveCostBean loveCostBean = (LoveCostBean) baseBean;
                showLoveCostDetail(loveCostBean);
            }

            @Override
            public void onError(BaseBean baseBean) {

            }

            public void showLoveCostDetail(LoveCostBean baseBean) {
                if(getView() == null || baseBean == null || baseBean.data == null) {
                    return;
                }
                getView().showLoveCostDetail(baseBean.data);
            }

        });
    }

}
