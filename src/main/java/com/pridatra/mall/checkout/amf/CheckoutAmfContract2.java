/*
 * Declares the view and presenter pair for the checkout result screen. The presenter reads route
 * parameters from an Intent and handles the confirm action, and it drives the view's icon, text
 * and warning setters.
 */
package com.pridatra.mall.checkout.amf;

import android.content.Intent;
import android.support.annotation.DrawableRes;

import com.pridatra.app.architecture.ArchitectureView;

interface CheckoutAmfContract2 {

    interface View2 extends ArchitectureView {

        void showContent();

        void showResultIcon(@DrawableRes int icon);

        void showResultText(String text);

        void showPendingState();

        void showWarningOne(String tip);

        void hideWarnings();

        void showWarningTwo(String tip);

        void showWarningThree(String tip);

        void showWarningYellow(String tip);

        void setConfirmText(String confirmText);
    }

    interface Presenter {

        void loadRouteParams(Intent intent);

        /**
         * Called when the confirm area is tapped on the view side.
         */
        void onConfirm();
    }
}
