/*
 * View contract that receives a TransactionDetailResponse for display.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.TransactionDetailResponse;

public interface TransactionDetailView extends ArchitectureView {

    void showTransactionDetail(TransactionDetailResponse transactionDetailResponse);
}
