/*
 * Pairs the installment screen's view and presenter: the presenter gets one load call with the
 * order id and answers through a single showLoanInfo callback carrying the header values and the
 * schedule list.
 */
package com.pridatra.mall.loan.installment;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanInstallmentResponse;

import java.util.List;

interface LoanInstallmentContract {
  interface View2 extends ArchitectureView {

    void showLoanInfo(String goodsName, double principal, String serviceAmt, double totalAmt,
        List<LoanInstallmentResponse.RepayListBean> repayList);
  }

  interface Presenter {
    /**
     * The parameter receives the order id read from the activity's intent extra.
     */
    void loadInstallments(String stringExtra);
  }
}
