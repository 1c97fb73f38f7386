/*
 * View contract with a single reload callback, onReload2.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;

public interface ReloadView extends ArchitectureView {

    void onReload2();
}
