/*
 * Order-confirmation view contract that builds on the state callbacks and adds display of an error
 * message, a pay confirmation, an order confirmation or a plain BaseBean result.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.bean.response.ConfirmOrderResponse;
import com.pridatra.mall.model.bean.response.ConfirmPayResponse;

public interface ConfirmOrderView extends ActionCallbackView {

    void showError(String message);

    void showConfirmPay(ConfirmPayResponse confirmPayResponse);

    void showConfirmOrder(ConfirmOrderResponse confirmOrderResponse);

    void showBaseResult(BaseBean bean);
}
