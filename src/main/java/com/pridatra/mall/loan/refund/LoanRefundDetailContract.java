/*
 * Pairs the refund detail view with its presenter: the presenter loads one refund by id, and the
 * view receives the payload through showDetail().
 */
package com.pridatra.mall.loan.refund;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanRefundDetailResponse;

/**
 * 微贷 - 还款 - 详情
 */
interface LoanRefundDetailContract {

    interface DetailView2 extends ArchitectureView {
        void showDetail(LoanRefundDetailResponse data);
    }

    interface DetailPresenter {
        void loadDetail(String refundId);
    }
}
