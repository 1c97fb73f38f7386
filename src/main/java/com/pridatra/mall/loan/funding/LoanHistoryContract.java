/*
 * View contract for the history screen: an architecture view that displays a list of past bills.
 */
package com.pridatra.mall.loan.funding;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanMsHistoryResponse;

import java.util.List;

interface LoanHistoryContract {
    interface HistoryView extends ArchitectureView {
        public void showHistory(List<LoanMsHistoryResponse> historys);
    }
}
