/*
 * Borrow-screen view contract: it shows the fetched audit status and opens the loan url the server
 * returns.
 */
package com.pridatra.mall.loan.cash;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.auth.data.AuthAuditResponse;

public interface LoanBorrowView extends ArchitectureView{
  void showAuditResult(AuthAuditResponse data);
  void openLoanUrl(String url);
}
