/*
 * Loads and shows the loan bill for one month, and lets the user step one month back or forward
 * inside a window around today's month. loadBill clamps the requested month into that window,
 * stores it in year and month, and then requests the bill. A successful reply goes to showBill,
 * which saves the response and its order items, recomputes the neighbouring months and drives the
 * view. checkRepayStatus and the detail and record openers read this stored state, so they act on
 * the month last requested.
 */
package com.pridatra.mall.loan.bill;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.checkout.ah.repay.CheckoutAHRepaymentActivity;
import com.pridatra.mall.loan.data.LoanBillMonthResponse;
import com.pridatra.mall.loan.data.LoanOrNotRequestResponse;
import com.pridatra.mall.loan.refund.LoanRefundRecordActivity;
import com.pridatra.mall.loan.repayment.LoanRepaymentRecordActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.utils.StringUtils;
import com.pridatra.mall.utils.ToastUtils;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

class LoanBillMonthPresenter extends BasePresenter<YearContract.YearView>
        implements YearContract.YearPresenter {

    /**
     * 1-based year and month of the bill in view. loadBill writes them before the request goes
     * out, so they hold the requested month even if the request fails.
     */
    private int year;

    private int month;

    /**
     * 上一月所在的年份
     */
    private Integer prevYear;

    /**
     * Set only by updateAdjacentMonths. Each neighbour's year and month are either both set or
     * both null, and null means that step is outside the window.
     */
    private Integer prevMonth;

    private Integer nextYear;

    private Integer nextMonth;

    /**
     * Order entries of the last loaded bill, joined into the id string passed to the repayment
     * checkout.
     */
    private List<LoanBillMonthResponse.OriginOrderId> originOrderIds = null;

    /**
     * Today's year and 1-based month, captured once at construction. Every window check and the
     * future-month test compare against this snapshot, so it does not move while the presenter
     * lives.
     */
    private int currentYear;
    private int currentMonth;

    public LoanBillMonthPresenter(YearContract.YearView view) {
        super(view);
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        //月份是从0是开始计算
        currentMonth = c.get(Calendar.MONTH) + 1;
    }

    @Override
    public void loadBill(final int year, final int month) {
        // A -1 in either part means no month was asked for. Both that case and a month outside the
        // window fall back to today's month, so only a selectable month is ever requested.
        if (year != -1 && month != -1) {
            if (isSelectableMonth(year, month)) {
                this.year = year;
                this.month = month;
            } else {
                this.year = currentYear;
                this.month = currentMonth;
            }
        } else {
            this.year = currentYear;
            this.month = currentMonth;
        }
        AuthApi.getBillMonth(getView().getAct(), this.year, this.month,
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        handleBillResponse((LoanBillMonthResponse) response);
                    }

                    // The bill counts as empty unless the raw reply text holds a "data" object
                    // that serializes to something other than "{}". A missing raw string or a
                    // parse failure keeps isBillEmpty true. A null response or null data shows a
                    // toast and leaves the old content.
                    private void handleBillResponse(LoanBillMonthResponse response) {
                        if (response != null && response.data != null) {//有账单数据
                            boolean isBillEmpty = true;
                            if (!TextUtils.isEmpty(response.originResultString)) {
                                try {
                                    JSONObject billObj = NBSJSONObjectInstrumentation.init(response.originResultString);
                                    JSONObject data = billObj.optJSONObject("data");
                                    if (data != null) {
                                        String s = !(data instanceof JSONObject) ? data
                                                .toString() : NBSJSONObjectInstrumentation
                                                .toString((JSONObject) data);
                                        if (!"{}".equals(s)) {
                                            isBillEmpty = false;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            showBill(response.data, isBillEmpty);
                        } else {
                            ToastUtils.showLongToast("");
                        }
                    }

                    @Override
                    public void onError(BaseBean errorBean) {
                        CommonLoadingView.showErrorToast(errorBean);
                    }
                });
    }

    @Override
    public void goToNextMonth() {
        // The neighbour is null when the next month is outside the window; the view was already
        // told this through showMonthNav. A click then only shows a toast and nothing reloads.
        if (nextYear != null && nextMonth != null) {
            loadBill(nextYear, nextMonth);
        } else {
            ToastUtils.showLongToast("数据错误,不应该显示被点击的");
        }
    }

    @Override
    public void goToPrevMonth() {
        if (prevYear != null && prevMonth != null) {
            loadBill(prevYear, prevMonth);
        } else {
            ToastUtils.showLongToast("数据错误,不应该显示被点击的");
        }
    }

    @Override
    public void openBillDetail() {
        LoanBillDetailActivity.start(getView().getAct(), year, month);
    }

    @Override
    public void openRepaymentRecord() {
        LoanRepaymentRecordActivity.start(getView().getAct(), year);
    }

    @Override
    public void openRefundRecord() {
        LoanRefundRecordActivity.start(getView().getAct(), year);
    }

    /**
     * Last bill passed to showBill. checkRepayStatus returns at once while it is null, and
     * otherwise reads its billDate and repayAmt.
     */
    LoanBillMonthResponse response;

    @Override
    public void checkRepayStatus() {
        if (response == null) {
            return;
        }

        // Only the status string "10000" opens the repayment checkout. Any other status shows the
        // reply's msg, and a missing status or missing data shows a toast.
        AuthApi.getRepayStatus(getView().getAct(), response.billDate, new BaseRequestAgent.ResponseListener() {
            @Override
            public void onSuccess(BaseBean responseBean) {
                LoanOrNotRequestResponse repayStatusResponse = (LoanOrNotRequestResponse) responseBean;
                handleRepayStatusResponse(repayStatusResponse);
            }

            private void handleRepayStatusResponse(LoanOrNotRequestResponse response) {
                if (response != null && response.data != null) {
                    if (TextUtils.isEmpty(response.data.status)) {
                        ToastUtils.showLongToast("后台数据缺失：status");
                    } else if ("10000".equals(response.data.status)) {
                        // The handler's parameter is also named response, so the stored bill has
                        // to be reached through LoanBillMonthPresenter.this.
                        CheckoutAHRepaymentActivity.startAhLoanRepay(getView().getAct(),
                                joinOriginOrderIds(),
                                LoanBillMonthPresenter.this.response.billDate,
                                LoanBillMonthPresenter.this.response.repayAmt);
                    } else {
                        ToastUtils.showLongToast(response.data.msg + "");
                    }
                } else {
                    ToastUtils.showLongToast("后台数据缺失：data");
                }
            }

            @Override
            public void onError(BaseBean errorBean) {
                CommonLoadingView.showErrorToast(errorBean);
            }
        });
    }

    /**
     * Adds a comma after each id and then drops the last character. For example, ids A and B give
     * "A,B," and then "A,B". A null or empty list gives "".
     */
    private String joinOriginOrderIds() {
        String orderIds = "";
        if (originOrderIds != null) {
            for (LoanBillMonthResponse.OriginOrderId orderId : originOrderIds) {
                orderIds += orderId.originOrderId + ",";
            }
            if (StringUtils.isNotEmpty(orderIds)) {
                orderIds = orderIds.substring(0, orderIds.length() - 1);
            }
        }
        return orderIds;
    }

    /**
     * The response and its items are stored and the neighbours recomputed before showMonthNav, so
     * the navigation matches the month just loaded.
     */
    private void showBill(LoanBillMonthResponse response, boolean isBillEmpty) {
        this.response = response;
        originOrderIds = response.items;
        getView().showContent();
        updateAdjacentMonths();
        getView().showMonthNav(year, month, prevMonth, nextMonth);
        // An empty bill wins over any status. Otherwise status 2 shows the finished state, and any
        // other status shows the amount due, with shouldRepay true only for status 1.
        if (isBillEmpty) {
            getView().showRepayEmpty();
        } else if (response.status == 2) {//已结清无需显示
            getView().showRepayFinished();
        } else {
            boolean shouldRepay = (response.status == 1);//应还
            // With currentMonth 3, month 5 of this year or any month of a later year counts as
            // future.
            boolean isFutureMonth = (year > currentYear) || (year == currentYear && month > currentMonth);// 未来的时间不显示按钮
            getView().showRepayUnfinished(response.repayAmt, response.repayDate, shouldRepay, isFutureMonth);
        }
        getView().showLoanDetail(response.totalAmt, response.actualAmt, response.refundAmt, response.itemNum,
                response.billDate, response.repayDate);
    }

    /**
     * Wraps across years: month 12 of year Y gives a next month of 1 in Y+1, and month 1 gives a
     * previous month of 12 in Y-1. Each neighbour is then cleared when it falls outside the
     * window.
     */
    private void updateAdjacentMonths() {
        final int CURRENT_MONTH = month;
        if (CURRENT_MONTH == 12) {
            nextMonth = 1;
            nextYear = year + 1;
        } else {
            nextMonth = CURRENT_MONTH + 1;
            nextYear = year;
        }
        if (!isSelectableMonth(nextYear, nextMonth)) {
            //不可选月份
            nextYear = null;
            nextMonth = null;
        }
        if (CURRENT_MONTH == 1) {
            prevMonth = 12;
            prevYear = year - 1;
        } else {
            prevMonth = CURRENT_MONTH - 1;
            prevYear = year;
        }

        if (!isSelectableMonth(prevYear, prevMonth)) {
            //不可选月份
            prevYear = null;
            prevMonth = null;
        }
    }

    /**
     * 判断年月是否在可选范围内
     */
    private boolean isSelectableMonth(int year, int month) {
        // Every month of today's year passes. With currentMonth 3, last year passes from month 3
        // on and next year passes up to month 3. Month 2 of last year, month 4 of next year, and
        // any year two or more away all fail.
        if (year == currentYear) {//同一年
            return true;
        } else {//不同年
            if (currentYear == year + 1) {//年份大1,只能月份大,否则不能前进
                if (month >= currentMonth) {
                    return true;
                } else {
                    return false;
                }
            } else if (currentYear == year - 1) {//年份小1,只能小于,否则不能倒退
                if (month <= currentMonth) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
