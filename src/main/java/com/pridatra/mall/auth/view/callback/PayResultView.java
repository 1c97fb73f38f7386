/*
 * Callbacks through which the order-status query reports either the order's status or an error to
 * the payment result screen.
 */
package com.pridatra.mall.auth.view.callback;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.app.data.BaseBean;
import com.pridatra.mall.model.bean.response.QueryOrderResponse;

/**
 * 功能：支付结果页面
 */

public interface PayResultView extends ArchitectureView {

    void showOrderStatus(QueryOrderResponse data);

    void showError(BaseBean data);

}
