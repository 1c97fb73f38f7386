/*
 * Callbacks that RechargePresenter invokes on the recharge screen: one per reply for recharge
 * info, segments, pay URL, password verification and order confirmation, plus error and loading
 * hooks.
 */
package com.pridatra.mall.recharge.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.ConfirmOrderResponse;
import com.pridatra.mall.model.bean.response.RechargeResponse;
import com.pridatra.mall.model.bean.response.SegmentResponse;

public interface RechargeView extends ArchitectureView {

    void hideLoading4();

    void showRemainTimes(int remainTimes);

    void showConfirmResult(ConfirmOrderResponse data);

    void showRechargeInfo(RechargeResponse data);

    void showSegments(SegmentResponse data);

    void showErrorMessage(String message);

    void onPasswordVerified();

    void showPayUrl(String payUrl);

    void showConfirmError(String message);

}
