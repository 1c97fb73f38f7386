/*
 * Callback the plan presenter uses to hand a finished repayment plan to its screen.
 */
package com.pridatra.mall.loan.cash.plan;

import com.pridatra.mall.loan.data.LoanRepaymentPlanResponse;

import com.pridatra.app.architecture.ArchitectureView;

public interface LoanRepaymentPlanView extends ArchitectureView {
    void showPlan(LoanRepaymentPlanResponse response);
}
