/*
 * Pairs the year-bill presenter's commands with the view's callbacks, including year navigation in
 * which a null neighbour means that direction is not offered.
 */
package com.pridatra.mall.loan.bill;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanBillYearResponse;

import java.util.List;

interface LoanBillYearContract {

    interface LoanBillYearContractPresenter {
        /**
         * LoanBillYearPresenter reads -1 here as "use the current year".
         */
        void loadYear(int year);

        void goToNextYear();

        void goToPrevYear();

        void openConsumeRecord();

        void openRepaymentRecord();

        void openRefundRecord();
    }

    interface LoanBillYearContractView extends ArchitectureView {
        void showBillList(List<LoanBillYearResponse.BillListBean> billList);

        void clearBillList();

        /**
         * @param year     当前年份
         * @param prevYear null值 表示不可后退
         * @param nextYear null值 表示不可前进
         */
        void updateYearNavigation(int year, Integer prevYear, Integer nextYear);
    }
}
