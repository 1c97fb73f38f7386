/*
 * View contract with a single refresh callback.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;

public interface RefreshView extends ArchitectureView {

    void onRefresh();
}
