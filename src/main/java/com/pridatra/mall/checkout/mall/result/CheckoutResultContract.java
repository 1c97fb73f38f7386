/*
 * Declares the three result screens the presenter can ask its view to show.
 */
package com.pridatra.mall.checkout.mall.result;

import com.pridatra.app.architecture.ArchitectureView;

interface CheckoutResultContract {
    interface ResultView extends ArchitectureView {
        void showSuccess();
        void showFail();
        void showPaying();
    }
}
