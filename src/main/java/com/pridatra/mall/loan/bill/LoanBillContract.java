/*
 * Pairs a view that receives a list of bill-detail responses with a presenter that loads them for
 * a given year and month.
 */
package com.pridatra.mall.loan.bill;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanBillDetailResponse;

import java.util.List;

interface LoanBillContract {
    interface DetailView2 extends ArchitectureView {
        void showDetail(List<LoanBillDetailResponse> detail);
    }

    interface DetailPresenter {
        /**
         * The year and month are passed as plain ints, and the implementation turns them into
         * strings for the request.
         */
        void loadDetail(int year, int month);
    }
}
