/*
 * View contract for the audit-result screen: it receives countdown seconds and the fetched audit
 * status.
 */
package com.pridatra.mall.loan.cash;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.auth.data.AuthAuditResponse;

public interface LoanAuditResultView extends ArchitectureView {
  void showCountdown(int second);
  void showAuditResult(AuthAuditResponse data);
}
