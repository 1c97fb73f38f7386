/*
 * Sets out the contract between the amft result screen and its presenter. The activity sends its
 * launch intent, confirm clicks and stop events to Presenter. The presenter fills the screen
 * through View2's setters for the result icon, the texts, the warning lines, the confirm label and
 * the ad.
 */
package com.pridatra.mall.checkout.amft;

import android.content.Intent;
import android.support.annotation.DrawableRes;

import com.pridatra.app.architecture.ArchitectureView;

interface CheckoutAmftContract {
    interface Presenter {

        void onConfirmClick();

        void handleIntent(Intent intent);

        void onStopped();
    }
    interface  View2 extends ArchitectureView {

        void showContent();

        void showAd(int auditStatus);

        void setResultText(String text);

        void showPayingState();

        void setWarningOne(String text);

        void setResultIcon(@DrawableRes int imageRes);

        void setWarningTwo(String text);

        void setWarningThree(String text);

        void setWarningYellow(String text);

        void setConfirmText(String text);
    }
}
