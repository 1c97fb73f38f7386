/*
 * Pairs the main screen's presenter operations with its view type; View2 adds nothing beyond
 * ArchitectureView and MallView.
 */
package com.pridatra.mall.main.presenter;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.base.MallView;

public interface MainContract {

    interface Presenter {
        void checkAppUpdate();

        void dismissUpdate();

        void fetchUserInfo2();
    }

    interface View2 extends ArchitectureView, MallView {
    }
}
