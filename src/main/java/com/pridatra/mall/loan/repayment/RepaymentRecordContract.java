/*
 * Contract for the paged repayment-record screen. The presenter picks a year and loads the first
 * or the next page. The view receives each page, or is told to end loading, with a flag that tells
 * the first page apart from later ones.
 */
package com.pridatra.mall.loan.repayment;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanRepaymentRecordResponse;

import java.util.List;

interface RepaymentRecordContract {


    interface RecordPresenter {
        void selectYear(int year);

        void loadFirstPage();

        void loadNextPage();
    }

    interface RecordView extends ArchitectureView {
        void showRecords(boolean isFirstPage, List<LoanRepaymentRecordResponse> beans);

        void finishLoading(boolean isFirstPage);
    }
}
