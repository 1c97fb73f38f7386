/*
 * View contract that receives the list of ListInstalmentResponse.Instalment items.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.ListInstalmentResponse;

import java.util.List;

public interface InstalmentListView extends ArchitectureView {

    void showInstalments(List<ListInstalmentResponse.Instalment> instalments);

}
