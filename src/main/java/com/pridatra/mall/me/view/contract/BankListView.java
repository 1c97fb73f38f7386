/*
 * View contract that receives either a single bank account (account name, number and bank id as
 * strings) or a list of BankListResponse entries.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.BankListResponse;

import java.util.List;

public interface BankListView extends ArchitectureView {

    void showBankInfo(String accountName, String bankNumber, String bankId);

    void showBankList(List<BankListResponse> bankListResponses);
}
