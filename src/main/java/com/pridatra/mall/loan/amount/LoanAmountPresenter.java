/*
 * Presenter for the loan amount screen that passes its view to BasePresenter and adds nothing.
 */
package com.pridatra.mall.loan.amount;

import com.pridatra.mall.base.BasePresenter;

public class LoanAmountPresenter extends BasePresenter<LoanAmountContract.View2>
    implements LoanAmountContract.Presenter {

  public LoanAmountPresenter(LoanAmountContract.View2 view) {
    super(view);
  }
}
