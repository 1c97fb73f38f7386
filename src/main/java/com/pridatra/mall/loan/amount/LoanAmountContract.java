/*
 * Declares empty view and presenter contracts for the loan amount screen.
 */
package com.pridatra.mall.loan.amount;

import com.pridatra.app.architecture.ArchitectureView;

public interface LoanAmountContract {

  interface View2 extends ArchitectureView {
  }

  interface Presenter {
  }
}
