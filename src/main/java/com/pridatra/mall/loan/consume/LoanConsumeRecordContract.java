/*
 * Declares the record list's view and presenter: the presenter takes a year, then refreshes or
 * pages; the view gets records or only a loading-finished signal.
 */
package com.pridatra.mall.loan.consume;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanConsumeRecordResponse;

import java.util.List;

/**
 * 分期消费记录
 */
interface LoanConsumeRecordContract {

    interface View2 extends ArchitectureView {

        void showRecords(boolean isRefresh, List<LoanConsumeRecordResponse> records);

        void finishLoading(boolean isRefresh);
    }

    interface Presenter {

        void setYear(int year);

        void refresh();

        void loadMore();

    }
}
