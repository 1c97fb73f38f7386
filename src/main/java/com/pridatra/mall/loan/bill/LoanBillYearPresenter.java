/*
 * Loads the yearly bill list and moves one year back or forward within the current year and the
 * years on either side, never back past 2018. loadYear sets year and sends the request, and a
 * successful reply goes to showYear. showYear caches the year and its data, works out the
 * neighbours, and refreshes the view. When a step is not allowed, the cached data is shown again
 * instead of reloading.
 */
package com.pridatra.mall.loan.bill;

import com.android.volley.mynet.BaseRequestAgent;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.base.BasePresenter;
import com.pridatra.mall.loan.consume.LoanConsumeRecordActivity;
import com.pridatra.mall.loan.data.LoanBillYearResponse;
import com.pridatra.mall.loan.refund.LoanRefundRecordActivity;
import com.pridatra.mall.loan.repayment.LoanRepaymentRecordActivity;
import com.pridatra.mall.model.AuthApi;
import com.pridatra.mall.widget.emptyview.CommonLoadingView;

import java.util.Calendar;

class LoanBillYearPresenter extends BasePresenter<LoanBillYearContract.LoanBillYearContractView>
        implements LoanBillYearContract.LoanBillYearContractPresenter {

    private int year;

    /**
     * Data from the last successful load, reused to redraw the screen when a blocked step is
     * pressed.
     */
    private LoanBillYearResponse yearResponse;

    private Integer prevYear;

    private Integer nextYear;

    private int currentYear;

    public LoanBillYearPresenter(LoanBillYearContract.LoanBillYearContractView view) {
        super(view);
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
    }

    @Override
    public void loadYear(int year) {
        // -1 selects the current year, and any other value is requested unchanged. A null response
        // or null data leaves the screen untouched.
        if (year != -1) {
            this.year = year;
        } else {
            this.year = currentYear;
        }
        AuthApi.getBillYear(getView().getAct(), this.year,
                new BaseRequestAgent.ResponseListener() {
                    @Override
                    public void onSuccess(BaseBean response) {
                        handleYearResponse((LoanBillYearResponse) response);
                    }

                    private void handleYearResponse(LoanBillYearResponse response) {
                        if (response != null && response.data != null) {
                            showYear(LoanBillYearPresenter.this.year, response.data);
                        }
                    }

                    @Override
                    public void onError(BaseBean errorBean) {
                        CommonLoadingView.showErrorToast(errorBean);
                    }
                });
    }

    @Override
    public void goToNextYear() {
        // Redrawing the cached year resets the navigation state. The year != 0 and null checks
        // skip this until some data has loaded.
        if (nextYear == null) {
            //不可点击,恢复状态
            if (year != 0 && yearResponse != null) {
                showYear(year, yearResponse);
            }
        } else {
            loadYear(nextYear);
        }
    }

    @Override
    public void goToPrevYear() {
        if (prevYear == null) {
            //不可点击,恢复状态
            if (year != 0 && yearResponse != null) {
                showYear(year, yearResponse);
            }
        } else {
            loadYear(prevYear);
        }
    }

    @Override
    public void openConsumeRecord() {
        LoanConsumeRecordActivity.start(getView().getAct(), year);
    }

    @Override
    public void openRepaymentRecord() {
        LoanRepaymentRecordActivity.start(getView().getAct(), year);
    }

    @Override
    public void openRefundRecord() {
        LoanRefundRecordActivity.start(getView().getAct(), year);
    }

    private void showYear(int year, LoanBillYearResponse yearResponse) {
        this.year = year;
        this.yearResponse = yearResponse;
        updateAdjacentYears(year);
        // The list is cleared before the new one is shown, so years do not mix.
        getView().clearBillList();
        getView().updateYearNavigation(year, prevYear, nextYear);
        getView().showBillList(yearResponse.billList);
    }

    /**
     * The current year gets both neighbours, a later year can only go back, and an earlier year
     * can only go forward. For example, when showing the year before the current one, next is the
     * current year and prev is null. Any prev of 2017 or earlier is then cleared.
     */
    private void updateAdjacentYears(int year) {
        if (year == currentYear) {
            nextYear = year + 1;
            prevYear = year - 1;
        } else if (year > currentYear) {
            //未来的年份不能前进
            nextYear = null;
            prevYear = year - 1;
        } else {
            nextYear = year + 1;
            prevYear = null;

        }
        // 只能显示大于2017的年份
        if (prevYear != null && prevYear <= 2017) {
            prevYear = null;
        }
    }
}
