/*
 * Defines the record list's view and presenter. The presenter takes the year, then loads first or
 * next pages. The view receives records with a refresh flag through showRecords(), or only the
 * flag through onRequestFinished().
 */
package com.pridatra.mall.loan.refund;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanRefundRecordResponse;

import java.util.List;

/**
 * 还款 - 记录
 */
interface LoanRefundRecordContract {
    interface RecordView extends ArchitectureView {

        public void onRequestFinished(boolean refresh);

        public void showRecords(boolean refresh, List<LoanRefundRecordResponse> data);
    }

    interface RecordPresenter {
        void setYear(int year);

        void loadFirstPage();

        void loadNextPage();
    }
}
