/*
 * Common view contract: access to the host activity, plus showing and hiding a loading indicator.
 */
package com.pridatra.app.architecture;

import android.support.v4.app.FragmentActivity;

/**
 * view基础接口
 *
 */
public interface ArchitectureView {
    FragmentActivity getAct();

    void showLoading();

    void hideLoading();
}
