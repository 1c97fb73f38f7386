/*
 * View contract for screens that receive the after-sale types loaded by AfterSaleTypePresenter.
 */
package com.pridatra.mall.order.view;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.AfterSaleTypeResponse;

public interface AfterSaleTypeView extends ArchitectureView {

    void showAfterSaleTypes(AfterSaleTypeResponse response);
}
