/*
 * View contract for the bill screen: an architecture view that displays one bill response.
 */
package com.pridatra.mall.loan.funding;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.loan.data.LoanMsBillResponse;

interface LoanBillContract {
    interface BillView extends ArchitectureView {
        public void showBill(LoanMsBillResponse bill);
    }
}
