/*
 * Callbacks through which LoanAihuaPresenter pushes loaded cost, banner and detail data, and error
 * messages, to the screen.
 */
package com.pridatra.mall.loan.main.aihua;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.AuthBannerLoginResponse;
import com.pridatra.mall.model.bean.response.LoveCostBean;

public interface LoanAihuaView extends ArchitectureView {

    void showLoveCost(LoveCostBean loveCost);

    void showAuthBanner(AuthBannerLoginResponse authBanner);

    void showError(String message);

    void showLoveCostDetail(LoveCostBean loveCost);
}
