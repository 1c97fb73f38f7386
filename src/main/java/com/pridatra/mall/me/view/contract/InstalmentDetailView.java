/*
 * View contract for instalment detail: it gets the detail response together with a channel id,
 * card details as three strings, the bank card list, an error message, or a call to showLoading5.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.BankCardListResponse;
import com.pridatra.mall.model.bean.response.InstalmentDetailResponse;

import java.util.List;

public interface InstalmentDetailView extends ArchitectureView {

    void showLoading5();

    /**
     * The channel id comes alongside the detail response instead of inside it.
     */
    void showInstalmentDetail(InstalmentDetailResponse instalmentDetailResponse, String channelId);

    void showError(String message);

    void showCardInfo(String bankName, String bankNumber, String cardNo);

    void showBankCards(List<BankCardListResponse.BankInfoListBean> bankInfoListResponse);
}
