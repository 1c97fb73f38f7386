/*
 * Payment view contract, generic over the payload type, so showPayData receives the T the
 * implementer declares. The other callbacks carry an int status, text messages, or an outTradeNo
 * with a plain result, a pay-confirmation response or a multi-payment flag.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.bean.response.ConfirmPayResponse;

public interface PayView<T extends BaseBean> extends ArchitectureView {

    void onPayStart();

    void showStatus(int status);

    void showToast(String msg);

    void showPayData(T bean);

    void showBaseResult(BaseBean bean);

    void showPayError(String message);

    void showPayDone(String outTradeNo);

    /**
     * isMultiPayment travels with the trade number to tell the two result kinds apart.
     */
    void showPayResult(String outTradeNo, boolean isMultiPayment);

    void showPayInfo(String outTradeNo, ConfirmPayResponse response);
}
