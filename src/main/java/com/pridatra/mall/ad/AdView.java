/*
 * Callbacks through which AdPresenter gives a view the ad data and close result.
 */
package com.pridatra.mall.ad;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.ad.data.AdResponse;

public interface AdView extends ArchitectureView {
    void setAdResponse(AdResponse result);

    void onAdDismissed();
}
