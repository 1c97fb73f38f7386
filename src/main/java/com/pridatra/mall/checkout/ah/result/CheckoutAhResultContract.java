/*
 * Declares the screens the presenter can ask the result activity to draw: paying, pending, failure
 * with a message, and success or query failure from an order reply.
 */
package com.pridatra.mall.checkout.ah.result;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.QueryOrderResponse;

interface CheckoutAhResultContract {

    interface ResultView extends ArchitectureView {

        void showPaying();

        void showSuccess(QueryOrderResponse response);

        void showPendingStatus();

        void showQueryFailure(QueryOrderResponse response);

        void showFailure(String loanFailMessage);
    }
}
