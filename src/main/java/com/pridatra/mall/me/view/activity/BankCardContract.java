/*
 * Pairs a view that displays a bank-card list with a presenter that loads that list and handles
 * the user choosing a card.
 */
package com.pridatra.mall.me.view.activity;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.BankCardListResponse;

import java.util.List;

public interface BankCardContract {
    interface View2 extends ArchitectureView {
        void showBankList(List<BankCardListResponse.BankInfoListBean> list);
    }

    interface Presenter {
        void loadBankList();

        void chooseBankCard(BankCardListResponse.BankInfoListBean bankInfo);
    }
}
