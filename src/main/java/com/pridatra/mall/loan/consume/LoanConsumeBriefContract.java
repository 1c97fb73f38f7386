/*
 * Pairs the view and presenter of the consumption installment detail screen: the presenter fetches
 * by order id, the view renders the result.
 */
package com.pridatra.mall.loan.consume;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanConsumeBriefResponse;

/**
 * 消费分期记录详情
 */
interface LoanConsumeBriefContract {

    interface BriefView extends ArchitectureView {

        void showBrief(LoanConsumeBriefResponse response);
    }

    interface BriefPresenter {

        void requestBrief(String orderId);

    }
}
