/*
 * Declares the view and presenter roles for a monthly bill screen. The presenter loads a bill for
 * a year and month, handles month paging and record navigation, and drives the view's detail,
 * repayment-state, navigation and content calls.
 */
package com.pridatra.mall.loan.bill;

import com.pridatra.app.architecture.ArchitectureView;

interface YearContract {
  interface YearView extends ArchitectureView {

    void showLoanDetail(double admitAmt, double repayAmt, double usedAmt, int period, String lastRepayDate, String activeDate);

    void showRepayFinished();

    /**
     * Carries the unpaid amount, the next repayment date, and separate overdue and over-period
     * flags for the unfinished case.
     */
    void showRepayUnfinished(double unpaidAmount, String nextRepayDate, boolean isOverdue, boolean isOverPeriod);

    void showRepayEmpty();

    /**
     * Takes the current year and month plus nullable previous and next values for the navigation
     * bar.
     */
    void showMonthNav(int y, int m, Integer prev, Integer next);

    void showContent();
  }

  interface YearPresenter {

    void loadBill(int y, int m);

    void openBillDetail();

    void checkRepayStatus();

    void goToPrevMonth();

    void goToNextMonth();

    void openRepaymentRecord();

    void openRefundRecord();
  }
}
