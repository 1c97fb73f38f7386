/*
 * Declares both sides of the repayment-detail screen: a loader that takes an order number, and a
 * view that receives the loaded detail.
 */
package com.pridatra.mall.loan.repayment;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanRepaymentDetailResponse;

interface RepaymentDetailContract {


    interface RepaymentDetailView extends ArchitectureView {

        void showDetail(LoanRepaymentDetailResponse seqBean);
    }

    interface DetailLoader {
        void loadDetail(String orderNo);
    }
}
